// Stand-in for the missing host plug-in class ilog.views.eclipse.graphlayout.Log, written from the
// plug-in's callers: logs errors and warnings with a status code to the platform log when the
// platform runs, else to the standard error stream.
package ilog.views.eclipse.graphlayout;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Logs messages with a status code.
 */
public final class Log {

    private Log() {}

    /**
     * Logs an error.
     * @param plugin The plug-in logging, or null.
     * @param code The status code.
     * @param message The message.
     */
    public static void error(Plugin plugin, int code, String message) {
        log(plugin, IStatus.ERROR, code, message, null);
    }

    /**
     * Logs an error with its cause.
     * @param plugin The plug-in logging, or null.
     * @param code The status code.
     * @param message The message.
     * @param t The cause, or null.
     */
    public static void error(Plugin plugin, int code, String message, Throwable t) {
        log(plugin, IStatus.ERROR, code, message, t);
    }

    /**
     * Logs a warning.
     * @param plugin The plug-in logging, or null.
     * @param code The status code.
     * @param message The message.
     */
    public static void warning(Plugin plugin, int code, String message) {
        log(plugin, IStatus.WARNING, code, message, null);
    }

    private static void log(Plugin plugin, int severity, int code, String message, Throwable t) {
        if (plugin != null && plugin.getBundle() != null && Platform.isRunning()) {
            plugin.getLog().log(new Status(severity, plugin.getBundle().getSymbolicName(), code, message, t));
        } else {
            System.err.println((severity == IStatus.ERROR ? "ERROR " : "WARNING ") + code + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (t != null) {
                t.printStackTrace();
            }
        }
    }
}
