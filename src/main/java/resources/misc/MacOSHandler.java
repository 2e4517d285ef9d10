/*
 * Registers About, Preferences and Quit callbacks with the desktop API entirely through
 * reflection, so the code compiles and runs even where java.awt.Desktop or the java.awt.desktop
 * handler interfaces are absent. The constructor checks support, fetches the desktop object, then
 * installs dynamic proxies whose invocation handlers forward each callback to the MainContainer.
 * Any reflective failure is swallowed, and that handler is simply not registered.
 */
package resources.misc;

import crossftp.ui.MainContainer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Utility Class to deal with the Mac handling of some application menus
 */
public class MacOSHandler {

    /**
     * The field is assigned before the early returns because a final field must be set on every
     * path out of the constructor.
     */
    public MacOSHandler(MainContainer mainContainer) {
        this.mainContainer = mainContainer;
        if (!isDesktopSupported()) {
            return;
        }

        Object desktop = getDesktop();
        if (desktop == null) {
            return;
        }

        setAboutHandler(desktop);
        setPreferencesHandler(desktop);
        setQuitHandler(desktop);
    }

    /**
     * A missing class or method, or a failing call, all land in the catch and count as
     * unsupported.
     */
    private static boolean isDesktopSupported() {
        try {
            return ((Boolean)Class.forName("java.awt.Desktop").getMethod("isDesktopSupported").invoke(null)).booleanValue();
        } catch (final Exception e) {
            return false;
        }
    }

    private static Object getDesktop() {
        try {
            return Class.forName("java.awt.Desktop").getMethod("getDesktop").invoke(null);
        } catch (final Exception e) {
            return null;
        }
    }

    private void setAboutHandler(final Object desktop) {
        setHandler(desktop, "setAboutHandler", "java.awt.desktop.AboutHandler", "handleAbout");
    }

    private void setPreferencesHandler(final Object desktop) {
        setHandler(desktop, "setPreferencesHandler", "java.awt.desktop.PreferencesHandler", "handlePreferences");
    }

    /**
     * The setter is looked up with the handler interface as its exact parameter type, so a missing
     * interface or setter throws and only this one handler is skipped.
     */
    private void setHandler(final Object target, final String setterName, final String handlerClassName, final String callbackMethod) {
        try {
            final Class<?> handlerClass = Class.forName(handlerClassName);
            final Object handler = Proxy.newProxyInstance(handlerClass.getClassLoader(),
                new Class[] { handlerClass }, new DesktopEventHandler(mainContainer, callbackMethod));
            target.getClass().getMethod(setterName, handlerClass).invoke(target, handler);
        } catch (final Exception e) {
            // Continue in case of error
        }
    }

    /**
     * Quit gets its own invocation handler because its callback method and target command differ
     * from the About and Preferences pair.
     */
    private void setQuitHandler(final Object desktop) {
        try {
            final Class<?> handlerClass = Class.forName("java.awt.desktop.QuitHandler");
            final Object handler = Proxy.newProxyInstance(handlerClass.getClassLoader(),
                new Class[] { handlerClass }, new QuitHandler(mainContainer));
            desktop.getClass().getMethod("setQuitHandler", handlerClass).invoke(desktop, handler);
        } catch (final Exception e) {
            // Continue in case of error
        }
    }

    private final MainContainer mainContainer;

    private static final class DesktopEventHandler implements InvocationHandler {
        DesktopEventHandler(final MainContainer mainContainer, final String callbackMethod) {
            this.mainContainer = mainContainer;
            this.callbackMethod = callbackMethod;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) {
            // The proxy routes every interface call here, so only the method whose name matches
            // the registered callback triggers a command; all other calls return null.
            if (callbackMethod.equals(method.getName())) {
                if ("handleAbout".equals(callbackMethod)) {
                    mainContainer.doAboutCommand();
                } else if ("handlePreferences".equals(callbackMethod)) {
                    mainContainer.doGlobalOptionsCommand();
                }
            }
            return null;
        }

        private final MainContainer mainContainer;

        private final String callbackMethod;
    }

    private static final class QuitHandler implements InvocationHandler {
        QuitHandler(final MainContainer mainContainer) {
            this.mainContainer = mainContainer;
        }


        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) {
            // The arguments, including the quit response object, are ignored; only the method name
            // decides whether to exit.
            if ("handleQuitRequestWith".equals(method.getName())) {
                mainContainer.doExitCommand(false);
            }
            return null;
        }

        private final MainContainer mainContainer;
    }
}
