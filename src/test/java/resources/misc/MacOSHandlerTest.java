/*
 * Checks that the handlers MacOSHandler creates route macOS About, Preferences and Quit to the
 * window's commands. A MainContainer subclass records each command call instead of opening dialogs
 * or exiting. MacOSHandler's setters, each taking Object, are called by reflection with a
 * StandInDesktop that keeps what it is given. Each handler is then fired, and the recorded calls
 * are compared in order.
 */
package resources.misc;

import static org.junit.Assert.assertEquals;

import crossftp.ui.MainContainer;

import java.awt.desktop.AboutHandler;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MacOSHandlerTest {

    /**
     * Stands in for java.awt.Desktop, which refuses these handlers off macOS: it keeps each handler given.
     */
    public static class StandInDesktop {
        public void setAboutHandler(final AboutHandler handler) {
            about = handler;
        }

        public void setPreferencesHandler(final PreferencesHandler handler) {
            preferences = handler;
        }

        public void setQuitHandler(final QuitHandler handler) {
            quit = handler;
        }

        AboutHandler about;

        PreferencesHandler preferences;

        QuitHandler quit;
    }

    @Test
    public void handlersReachTheMainWindowCommands() throws Exception {
        final List<String> calls = new ArrayList<>();
        final MainContainer mainContainer = new MainContainer() {
            @Override
            public void doAboutCommand() {
                calls.add("about");
            }

            @Override
            public void doGlobalOptionsCommand() {
                calls.add("options");
            }

            @Override
            public void doExitCommand(final boolean confirm) {
                calls.add("exit " + confirm);
            }
        };
        // Where Desktop refuses the handlers, the constructor installs none and throws nothing.
        final MacOSHandler handler = new MacOSHandler(mainContainer);
        final StandInDesktop desktop = new StandInDesktop();
        for (final String setter : new String[] { "setAboutHandler", "setPreferencesHandler", "setQuitHandler" }) {
            // The parameter type must match exactly. setAccessible lets invoke reach the method
            // whatever its access.
            final Method method = MacOSHandler.class.getDeclaredMethod(setter, Object.class);
            method.setAccessible(true);
            method.invoke(handler, desktop);
        }

        // The events are null, so the handlers must not touch their arguments.
        desktop.about.handleAbout(null);
        desktop.preferences.handlePreferences(null);
        desktop.quit.handleQuitRequestWith(null, null);
        // "exit false" means Quit exits without the Yes/No question.
        assertEquals(Arrays.asList("about", "options", "exit false"), calls);
        // The window is never shown, but disposing it frees its native resources.
        mainContainer.dispose();
    }
}
