package ilog.views.eclipse.graphlayout.properties.sections;

import org.eclipse.osgi.util.NLS;

/**
 * Collection of strings that are used in the implementation of this plug-in.
 */
public class LayoutSectionsMessages extends NLS {
	/**
	 * The static initializer resolves this name as a class-path resource, the messages properties
	 * file in this package plus its locale variants. NLS.initializeMessages assigns each public
	 * static String field from the key with the same name, so renaming a field means renaming its
	 * key in the properties file too.
	 */
	private static final String BUNDLE_NAME = "ilog.views.eclipse.graphlayout.properties.sections.messages"; //$NON-NLS-1$

	/**
	 * @nls
	 */
	public static String AbstractGraphLayoutContextualPropertySection_GraphLayoutTabIcon;
	/**
	 * @nls.translate
	 */
	public static String AbstractGraphLayoutContextualPropertySection_GraphLayoutTabText;
	/**
	 * @nls.translate
	 */
	public static String AbstractGraphLayoutContextualPropertySection_GraphLayoutTabToolTip;
	/**
	 * @nls
	 */
	public static String AbstractGraphLayoutContextualPropertySection_LinkLayoutTabIcon;
	/**
	 * @nls.translate
	 */
	public static String AbstractGraphLayoutContextualPropertySection_LinkLayoutTabText;
	/**
	 * @nls.translate
	 */
	public static String AbstractGraphLayoutContextualPropertySection_LinkLayoutTabToolTip;
	/**
	 * The error message displayed when a tab folder is required but not available.
	 * @nls.translate
	 */
	public static String AbstractLayoutGlobalPropertySection_TabFolderRequiredErrorMessage;
	/**
	 * The error message displayed when the layout properties mode is invalid.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_InvalidLayoutPropertiesModeErrorMessage;
	/**
	 * The error message displayed when a measurement unit is invalid.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_InvalidMeasurementUnitErrorMessage;
	/**
	 * The error message displayed when updating the measurement unit fails.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_MeasurementUnitUpdateErrorMessage;
	/**
	 * The error message displayed when no measurement unit converter is available.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_NoMeasurementUnitConverterErrorMessage;
	/**
	 * The error message displayed when the perform layout command factory is <code>null</code>.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_NullPerformLayoutCommandFactoryErrorMessage;
	/**
	 * The error message displayed when creating a layout property section fails.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_SectionCreationFailureErrorMessage;
	/**
	 * The error message displayed when disposing a layout property section fails.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_SectionDisposalFailureErrorMessage;
	/**
	 * The error message displayed when populating a layout property section fails.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_SectionPopulationFailureErrorMessage;
	/**
	 * The error message displayed when updating a layout property section fails.
	 * @nls.translate
	 */
	public static String AbstractLayoutPropertySection_SectionUpdateFailureErrorMessage;

	/**
	 * @nls.translate
	 */
	public static String AbstractPropertySection_LayoutControlSectionTitle;

	/**
	 * @nls.translate
	 */
	public static String DefaultFormTitleDisplayPolicy_DefaultTitlePattern;
	/**
	 * @nls.translate
	 */
	public static String GraphLayoutPropertySection_ControlSectionTitle;
	/**
	 * @nls.translate
	 */
	public static String LabelLayoutPropertySection_ControlSectionTitle;
	/**
	 * @nls.translate
	 */
	public static String LinkLayoutPropertySection_ControlSectionTitle;

	/**
	 * @nls
	 */
	public static String AbstractSWTCustomizerFactory_AssistIcon;
	/**
	 * @nls
	 */
	public static String AbstractSWTCustomizerFactory_HelpIcon;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_CreateDialogErrorMessage;

	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_CustomOptionsOkLabel;

	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_DisplayedValueRetrievalErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_InvalidMeasurementUnitErrorMessage;
	/**
	 * @nls.translate.
	 */
	public static String AbstractSWTCustomizerFactory_InvalidPropertyValueMessageText;
	/**
	 * @nls.translate.
	 */
	public static String AbstractSWTCustomizerFactory_InvalidPropertyValueMessageTitle;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_ValueSettingErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_SetDefaultValueHyperlinkToolTipText;
	/**
	 * @nls
	 */
	public static String AbstractSWTCustomizerFactory_EnabledSetDefaultValueIcon;
	/**
	 * @nls
	 */
	public static String AbstractSWTCustomizerFactory_DisabledSetDefaultValueIcon;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_DefaultValueRetrievalErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_DummyStatusCheckingErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_LabelsMeasurementUnitUpdateErrorMessage;

	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_PointSyntaxSample;

	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_PropertyValueRetrievalErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_MaxValueRetrievalErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_MeasurementUnitPropertyLabel;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_MinValueRetrievalErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_NoMeasurementUnitConverterErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_NotDecimalTypeErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_NullActivePartErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_NoPropertyNameErrorMessage;
	/**
	 * no translate.
	 */
	public static String AbstractSWTCustomizerFactory_NullWidgetFactoryErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_NotANumberErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_RectSyntaxSample;

	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_UnknownTypePropertyErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String AbstractSWTCustomizerFactory_UpdateDialogBoxErrorMessage;
	/**
     * @nls.translate
     */
    public static String AbstractSWTCustomizerFactory_ValidationErrorMessage;
    /**
     * @nls.translate
     */
    public static String AbstractSWTCustomizerFactory_WidgetMeasurementUnitUpdateErrorMessage;

	/**
	 * @nls.translate
	 */
	public static String TabbedSWTEmbeddedCustomizerFactory_PropertyDescriptorRetrievalFailureErrorMessage;

	/**
	 * @nls.translate
	 */
	public static String CommandLayoutCustomizerModel_GlobalPropertyConfigurationErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String CommandLayoutCustomizerModel_LayoutPropertyEditPolicyRequiredErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String CommandLayoutCustomizerModel_LayoutTypeRetrievalErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String CommandLayoutCustomizerModel_NullPerformLayoutCommandFactoryErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String CommandLayoutCustomizerModel_PropertyConfigurationErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String CommandLayoutCustomizerModel_PropertyConfigurationMissingContextErrorMessage;

	/**
	 * @nls.translate
	 */
	public static String GEFLayoutCustomizerModel_InvalidDelayWarningMessage;
	/**
	 * @nls.translate
	 */
	public static String GEFLayoutCustomizerModel_NullPropertyErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String GEFLayoutCustomizerModel_NullViewerErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String GEFLayoutCustomizerModel_PropertyConfigurationErrorMessage;
	/**
	 * @nls.translate
	 */
	public static String GEFLayoutCustomizerModel_PropertyConfigurationMissingContextErrorMessage;

	

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, LayoutSectionsMessages.class);
	}

	/**
	 * Private, so the class is never instantiated; it only holds static message fields filled in
	 * when the class is initialized.
	 */
	private LayoutSectionsMessages() {
	}
}
