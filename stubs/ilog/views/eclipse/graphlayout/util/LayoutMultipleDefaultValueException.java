// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutMultipleDefaultValueException, written from the
// plug-in's callers: a layout property has several default values across an edit context, so no
// single one.
package ilog.views.eclipse.graphlayout.util;

/**
 * Thrown when a layout property has several default values across an edit context.
 */
public class LayoutMultipleDefaultValueException extends LayoutDefaultValueException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message The message.
     */
    public LayoutMultipleDefaultValueException(String message) {
        super(message, null);
    }
}
