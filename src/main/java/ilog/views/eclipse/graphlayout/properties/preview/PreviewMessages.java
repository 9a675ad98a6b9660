/*
 * Supplies localized text for the preview package: each public static String field is filled, by
 * field name, from a properties bundle when the class loads. The preview classes read these fields
 * for exception messages and log entries; for example, GraphLayoutPreview passes them to
 * IllegalArgumentException and Log calls.
 */
package ilog.views.eclipse.graphlayout.properties.preview;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for the package.
 */
public class PreviewMessages extends NLS {
	/**
	 * Base name of the bundle that NLS.initializeMessages resolves; the field names below must
	 * match its keys.
	 */
	private static final String BUNDLE_NAME = "ilog.views.eclipse.graphlayout.properties.preview.messages"; //$NON-NLS-1$

	public static String BusElement_BusInvalidIndexErrorMessage;

	public static String ConnectionElement_NullSourceErrorMessage;

	public static String ConnectionElement_NullTargetErrorMessage;
	
	/**
	 * Thrown by GraphLayoutPreview.setAntialias when the mode is neither SWT.ON nor SWT.OFF.
	 */
	public static String GraphLayoutPreview_InvalidAntialiasErrorMessage;
	
	public static String GraphLayoutPreview_InvalidInterpolationModeErrorMessage;
	
	public static String GraphLayoutPreview_NoContentInPreviewWarningMessage;
	
	public static String GraphLayoutPreview_NullNodeErrorMessage;
	
	public static String GraphLayoutPreview_NullNodeImageErrorMessage;
	
	public static String GraphLayoutPreview_NullParentWidgetErrorMessage;
	
	public static String GraphLayoutPreview_NullToolkitErrorMessage;
	
	public static String GraphLayoutPreview_NullViewerErrorMessage;

	/**
	 * Logged by setContents before the graph factory failure is rethrown as
	 * PreviewContentSettingException.
	 */
	public static String GraphLayoutPreview_PreviewContentSettingFailureErrorMessage;
	
	/**
	 * Logged when performLayout catches IlvGraphLayoutException, before wrapping it in
	 * PreviewLayoutException.
	 */
	public static String GraphLayoutPreview_PreviewLayoutFailureErrorMessage;
	
	public static String GraphLayoutPreviewConfiguration_NullIDErrorMessage;

	public static String ModelElement_NullListenerErrorMessage;

	public static String ModelElement_NullPropertyErrorMessage;
	
	public static String NodeElement_NullLayoutConstraintErrorMessage;

	public static String ReconnectEndpointCommand_NullConnectionErrorMessage;

	public static String ReconnectEndpointCommand_NullEndpointErrorMessage;

	public static String ReconnectEndpointCommand_NullViewerErrorMessage;
	
	public static String SetConnectionBendpointsCommand_NullConnectionErrorMessage;
	
	public static String SetConnectionBendpointsCommand_NullSourceReferenceErrorMessage;
	
	public static String SetConnectionBendpointsCommand_NullTargetReferenceErrorMessage;
	
	public static String SetConnectionBendpointsCommand_NullViewerErrorMessage;

	public static String SetNodeLayoutConstraintCommand_NullConstraintErrorMessage;

	public static String SetNodeLayoutConstraintCommand_NullNodeErrorMessage;
	
	public static String PreviewEditPartFactory_UnrecognizedModelTypeErrorMessage;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PreviewMessages.class);
	}

	/**
	 * Private, so the class is reached only through its static fields.
	 */
	private PreviewMessages() {}
}
