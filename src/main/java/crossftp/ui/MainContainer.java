package crossftp.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import resources.misc.MacOSHandler;

/**
 * The program's main window, with the About, Global Options and Exit commands
 */
public class MainContainer extends JFrame {

    /**
     * Creates the main window and its menu bar; the close box asks as File &gt; Exit does.
     */
    public MainContainer() {
        super("File Transfer Client");
        final JMenu fileMenu = new JMenu("File");
        fileMenu.add("Global Options...").addActionListener(e -> doGlobalOptionsCommand());
        fileMenu.add("Exit").addActionListener(e -> doExitCommand(true));
        final JMenu helpMenu = new JMenu("Help");
        helpMenu.add("About").addActionListener(e -> doAboutCommand());
        final JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                doExitCommand(true);
            }
        });
        setSize(640, 480);
        setLocationRelativeTo(null);
    }

    /**
     * Shows a modal message naming the program.
     */
    public void doAboutCommand() {
        JOptionPane.showMessageDialog(this, getTitle(), "About " + getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Opens the modal Global Options dialog; the program has no options yet.
     */
    public void doGlobalOptionsCommand() {
        JOptionPane.showMessageDialog(this, "There are no options to set.", "Global Options", JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Closes the window and ends the program with status 0.
     * @param confirm whether the user is asked first; No leaves the window open
     */
    public void doExitCommand(final boolean confirm) {
        if (confirm && JOptionPane.showConfirmDialog(this, "Exit " + getTitle() + "?", getTitle(),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        dispose();
        System.exit(0);
    }

    /**
     * Starts the program: opens the main window with the macOS menu handlers joined to it.
     */
    public static void main(final String[] args) {
        SwingUtilities.invokeLater(() -> {
            final MainContainer mainContainer = new MainContainer();
            new MacOSHandler(mainContainer);
            mainContainer.setVisible(true);
        });
    }
}
