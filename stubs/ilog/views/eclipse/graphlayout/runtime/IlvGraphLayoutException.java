// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException, written from the plug-in's
// callers: the checked exception thrown when a layout cannot be performed.
package ilog.views.eclipse.graphlayout.runtime;

/**
 * Signals that a layout could not be performed.
 */
public class IlvGraphLayoutException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception.
     * @param message The reason of the failure.
     */
    public IlvGraphLayoutException(String message) {
        super(message);
    }
}
