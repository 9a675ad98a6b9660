// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutDefaultValueException, written from the plug-in's
// callers: a layout property has no default value.
package ilog.views.eclipse.graphlayout.util;

/**
 * Thrown when a layout property has no default value.
 */
public class LayoutDefaultValueException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message The message.
     * @param cause The cause, or null.
     */
    public LayoutDefaultValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
