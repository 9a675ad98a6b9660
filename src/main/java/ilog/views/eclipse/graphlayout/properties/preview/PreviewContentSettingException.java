package ilog.views.eclipse.graphlayout.properties.preview;

/**
 * Exception thrown when the contents to display in the preview cannot be
 * properly created or initialized.
 */
public class PreviewContentSettingException extends RuntimeException {

	/** Serialization version id. */
	private static final long serialVersionUID = -5847308267983311524L;

	/**
	 * Creates a new exception caused by the given exception.
	 * @param message A description of the exception. May be
	 * 	<code>null</code>.
	 * @param exception The exception that provoked the exception.
	 * 	May be <code>null</code>.
	 */
	public PreviewContentSettingException(String message, Throwable exception) {
		// Both arguments are passed through unchanged; a null cause leaves getCause() null.
		super(message, exception);
	}

	/**
	 * Creates an identifier-based exception.
	 * @param exceptionID The short human readable identifier for the
	 * 	exception.
	 */
	public PreviewContentSettingException(String exceptionID) {
		super(exceptionID);
	}

	/**
	 * Creates a new exception caused by the given exception.
	 * @param exception The exception that provoked the exception
	 * 	thrown. May be <code>null</code>.
	 */
	public PreviewContentSettingException(Throwable exception) {
		// GraphLayoutPreview.setContents uses this form to wrap a factory failure after the viewer
		// contents have been reset to null.
		super(exception);
	}

	/**
	 * Creates an empty exception.
	 */
	public PreviewContentSettingException() {
	}
}
