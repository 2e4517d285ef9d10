/*
 * Drives the main window's menus the way a user would and answers the modal dialogs they open.
 * Each test gets a freshly built and shown window and disposes it afterwards. The answer helper
 * clicks a menu item, polls for the dialog by title, then presses one of its buttons. Exit is only
 * ever answered No, because Yes would call System.exit and end the test JVM.
 */
package crossftp.ui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainContainerTest {

    @Before
    public void showWindow() throws Exception {
        // invokeAndWait builds and shows the window on the event thread and returns only when that
        // is done, so each test starts with a visible window.
        SwingUtilities.invokeAndWait(() -> {
            mainContainer = new MainContainer();
            mainContainer.setVisible(true);
        });
    }

    @After
    public void closeWindow() throws Exception {
        SwingUtilities.invokeAndWait(mainContainer::dispose);
    }

    @Test
    public void aboutAndGlobalOptionsOpenTheirDialogs() throws Exception {
        // Both dialogs come from showMessageDialog, whose only button is OK.
        answer("About", "About " + mainContainer.getTitle(), "OK");
        answer("Global Options...", "Global Options", "OK");
    }

    @Test
    public void exitAnsweredNoKeepsTheWindowShowing() throws Exception {
        answer("Exit", mainContainer.getTitle(), "No");
        SwingUtilities.invokeAndWait(() -> assertTrue(mainContainer.isShowing()));
    }

    /**
     * Chooses a menu item, waits for the modal dialog it opens and presses one of its buttons.
     */
    private void answer(final String menuItem, final String dialogTitle, final String button) throws Exception {
        // invokeLater rather than invokeAndWait, because the click opens a modal dialog and does
        // not return until it closes; waiting for it here would hang. If no item matches, the null
        // receiver throws NullPointerException at once.
        SwingUtilities.invokeLater(find(mainContainer.getJMenuBar(), menuItem)::doClick);
        // Up to 100 tries 50 ms apart, about 5 seconds in all.
        for (int tries = 0; tries < 100; tries++) {
            for (final Window window : Window.getWindows()) {
                // getWindows also lists hidden windows, such as dialogs answered earlier, so only
                // a showing dialog with the exact title counts.
                if (window instanceof Dialog && window.isShowing() && dialogTitle.equals(((Dialog)window).getTitle())) {
                    // This works while the dialog is modal because its loop keeps dispatching
                    // events; the call returns once the click has closed it.
                    SwingUtilities.invokeAndWait(find(window, button)::doClick);
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("No dialog titled " + dialogTitle);
    }

    /**
     * Depth-first search that returns the first button whose text matches exactly, or null.
     */
    private static AbstractButton find(final Component component, final String text) {
        if (component instanceof AbstractButton && text.equals(((AbstractButton)component).getText())) {
            return (AbstractButton)component;
        }
        // A JMenu keeps its items in its popup, not among its own children, so getMenuComponents
        // is needed to reach them.
        final Component[] children = component instanceof JMenu ? ((JMenu)component).getMenuComponents()
            : component instanceof Container ? ((Container)component).getComponents() : new Component[0];
        for (final Component child : children) {
            final AbstractButton found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private MainContainer mainContainer;
}
