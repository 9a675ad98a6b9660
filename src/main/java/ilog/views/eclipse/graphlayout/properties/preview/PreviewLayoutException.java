package ilog.views.eclipse.graphlayout.properties.preview;

/**
 * Exception thrown when the layout job cannot be properly performed.
 */
public class PreviewLayoutException extends RuntimeException {

	/** Serialization version id. */
	private static final long serialVersionUID = 2235328055681472836L;

	/**
	 * Creates a new exception caused by the given exception.
	 * @param message A description of the exception. May be
	 * 	<code>null</code>.
	 * @param exception The exception that provoked the exception.
	 * 	May be <code>null</code>.
	 */
	public PreviewLayoutException(String message, Throwable exception) {
		super(message, exception);
	}

	/**
	 * Creates an identifier-based exception.
	 * @param exceptionID The short human readable identifier for the
	 * 	exception.
	 */
	public PreviewLayoutException(String exceptionID) {
		super(exceptionID);
	}

	/**
	 * Creates a new exception caused by the given exception.
	 * @param exception The exception that provoked the exception
	 * 	thrown. May be <code>null</code>.
	 */
	public PreviewLayoutException(Throwable exception) {
		// GraphLayoutPreview uses this form to wrap IlvGraphLayoutException; being unchecked, it
		// leaves setContents without a throws clause.
		super(exception);
	}

	/**
	 * Creates an empty exception.
	 */
	public PreviewLayoutException() {
	}
}
