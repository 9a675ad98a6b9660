// Stand-in for the missing library class ilog.views.customizer.IlvCustomizerException,
// written from the plug-in's callers.
package ilog.views.customizer;

/**
 * Signals a failure of the customizer framework.
 */
public class IlvCustomizerException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an exception with a message.
     * @param message The message.
     */
    public IlvCustomizerException(String message) {
        super(message);
    }

    /**
     * Creates an exception for a cause.
     * @param cause The cause.
     */
    public IlvCustomizerException(Throwable cause) {
        super(cause);
    }
}
