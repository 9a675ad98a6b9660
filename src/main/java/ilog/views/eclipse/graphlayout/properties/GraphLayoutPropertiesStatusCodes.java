package ilog.views.eclipse.graphlayout.properties;

/**
 * Status codes for the Eclipse Graph Layout Properties Plug-in.
 */
public class GraphLayoutPropertiesStatusCodes {

    // Status code constants. They are publicly accessible to be able to
    // handle errors reported by the plug-in.

    /**
     * Base status code of the Java graph layout properties runtime. All
     * codes used by this library should be greater than this value.
     */
    private static final int ERROR_BASE = 0x0160;  // = 352

    // Codes common to many sections:

    /**
     * An unexpected error has occured.
     */
    public static final int UNKNOWN_ERROR_CODE = ERROR_BASE + 15000;

    /**
     * The computation of the minimum value of a property failed.
     */
    public static final int MIN_VALUE_RETRIEVAL_FAILURE =
            ERROR_BASE + 15001;

    /**
     * The computation of the maximum value of a property failed.
     */
    public static final int MAX_VALUE_RETRIEVAL_FAILURE =
            ERROR_BASE + 15002;

    /**
     * The retrieval of the default value of a property failed.
     */
    public static final int DEFAULT_VALUE_RETRIEVAL_FAILURE =
            ERROR_BASE + 15003;

    /**
     * The retrieval of the value of a property failed.
     */
    public static final int VALUE_RETRIEVAL_FAILURE =
            ERROR_BASE + 15004;

    /**
     * The retrieval of the displayed value of a property failed.
     */
    public static final int DISPLAYED_VALUE_RETRIEVAL_FAILURE =
            ERROR_BASE + 15005;

    /**
     * The property type is not supported by the current section.
     */
    public static final int UNKNOWN_PROPERTY_TYPE =
            ERROR_BASE + 15006;

    /**
     * The user entered text cannot be validated.
     */
    public static final int TEXT_VALIDATION_FAILURE =
            ERROR_BASE + 15007;

    /**
     * The setting of the value of a property failed.
     */
    public static final int VALUE_SETTING_FAILURE =
            ERROR_BASE + 15008;

    /**
     * The construction of a dialog box used for editing failed.
     */
    public static final int DIALOG_BOX_CREATION_FAILURE =
            ERROR_BASE + 15009;

    /**
     * The update of a dialog box used for editing failed.
     */
    public static final int DIALOG_BOX_UPDATE_FAILURE =
            ERROR_BASE + 15010;

    /**
     * The verification that the object associated with this section is not
     * a dummy failed.
     */
    public static final int DUMMY_STATE_CHECKING_FAILURE =
            ERROR_BASE + 15011;

    /**
     * A property has an empty name.
     */
    public static final int EMPTY_PROPERTY_NAME_ERROR =
            ERROR_BASE + 15012;

    /**
     * The textual representation of a property of integral type cannot
     * be parsed as an integer.
     */
    public static final int NOT_A_NUMBER_ERROR =
            ERROR_BASE + 15013;

    /**
     * An error occurred while the currently selected measurement unit was
     * displayed as a label.
     */
    public static final int MEASUREMENT_UNIT_LABEL_UPDATE_ERROR =
            ERROR_BASE + 15014;

    // Codes specific to the layout section:

    /**
     * The layout property edit policy has not been set up for the owning
     * viewer.
     */
    public static final int LAYOUT_PROPERTY_EDIT_POLICY_NOT_SETUP_ERROR =
            ERROR_BASE + 15100;

    /**
     * The configuration of global properties is unsupported from the
     * per-object property sheet.
     */
    public static final int GLOBAL_PROPERTY_CONFIGURATION_FROM_PER_OBJECT_PSHEET_ERROR =
            ERROR_BASE + 15101;

    /**
     * The configuration of some property failed.
     */
    public static final int PROPERTY_CONFIGURATION_FAILURE =
            ERROR_BASE + 15102;

    /**
     * Could not configure a layout property because of missing context
     * information.
     */
    public static final int PROPERTY_CONFIGURATION_MISSING_CONTEXT_ERROR =
            ERROR_BASE + 15103;

    /**
     * The viewer was not set up.
     */
    public static final int MISSING_VIEWER_SETTING_ERROR =
            ERROR_BASE + 15104;

    /**
     * The retrieval of the layout type failed.
     */
    public static final int LAYOUT_TYPE_RETRIEVAL_FAILURE =
            ERROR_BASE + 15105;

    /**
     * Attempted to set an invalid delay on the spinner updating a layout
     * property.
     */
    public static final int INVALID_SPINNER_DELAY =
            ERROR_BASE + 15106;

    /**
     * The retrieval of the descriptor of a layout property failed.
     */
    public static final int PROPERTY_DESCRIPTOR_RETRIEVAL_FAILURE =
            ERROR_BASE + 15107;

    // Codes specific to the preview feature:

    /**
     * The model element for which layout preview has been requested has
     * an unknown type.
     */
    public static final int UNKNOWN_MODEL_ELEMENT_TYPE =
            ERROR_BASE + 15200;

    /**
     * The model element for which layout preview has been requested has no
     * contents to lay out.
     */
    public static final int NO_CONTENT_IN_PREVIEW_WARNING =
            ERROR_BASE + 15201;

    /**
     * Could not apply the layout currently being configured to a snapshot
     * model.
     */
    public static final int PREVIEW_LAYOUT_FAILURE =
            ERROR_BASE + 15202;

    /**
     * Could not preset a snapshot graph viewer with the contents of the
     * original viewer.
     */
    public static final int PREVIEW_CONTENT_SETTING_FAILURE =
            ERROR_BASE + 15203;

    /**
     * The viewer object is null.
     */
    public static final int PREVIEW_NULL_VIEWER_ERROR =
            ERROR_BASE + 15204;

    /**
     * A predefined endpoint is null.
     */
    public static final int PREVIEW_NULL_ENDPOINT_ERROR =
            ERROR_BASE + 15205;

    /**
     * A predefined connection is null.
     */
    public static final int PREVIEW_NULL_CONNECTION_ERROR =
            ERROR_BASE + 15206;

    /**
     * A predefined source reference is null.
     */
    public static final int PREVIEW_NULL_SOURCE_REFERENCE_ERROR =
            ERROR_BASE + 15207;

    /**
     * A predefined target reference is null.
     */
    public static final int PREVIEW_NULL_TARGET_REFERENCE_ERROR =
            ERROR_BASE + 15208;

    /**
     * A predefined node is null.
     */
    public static final int PREVIEW_NULL_NODE_ERROR =
            ERROR_BASE + 15209;

    /**
     * A layout constraint is null.
     */
    public static final int PREVIEW_NULL_LAYOUT_CONSTRAINT_ERROR =
            ERROR_BASE + 15210;

    // Codes specific to pages and actions:

    /**
     * A tab folder is required but missing.
     */
    public static final int TAB_FOLDER_REQUIRED_ERROR =
            ERROR_BASE + 15300;

    /**
     * The property sheet mode is invalid.
     */
    public static final int INVALID_PROPERTY_SHEET_MODE_ERROR =
            ERROR_BASE + 15301;

    /**
     * An error occurred while a section was being disposed.
     */
    public static final int SECTION_DISPOSAL_FAILURE =
            ERROR_BASE + 15302;

    /**
     * An error occurred while a section was being created.
     */
    public static final int SECTION_CREATION_FAILURE =
            ERROR_BASE + 15303;

    /**
     * An error occurred while the content of a section was being
     * populated.
     */
    public static final int SECTION_POPULATION_FAILURE =
            ERROR_BASE + 15304;

    /**
     * An error occurred while the state of a section was updated.
     */
    public static final int SECTION_UPDATE_FAILURE =
            ERROR_BASE + 15305;

    /**
     * An error occurred while the layout algorithm being configured was
     * instantiated.
     */
    public static final int LAYOUT_INSTANTIATION_FAILURE =
            ERROR_BASE + 15306;

    /**
     * An error occurred while the layout algorithm was applied.
     */
    public static final int LAYOUT_APPLICATION_FAILURE =
            ERROR_BASE + 15307;

    /**
     * The layout edit policy is not set up.
     */
    public static final int LAYOUT_EDIT_POLICY_NOT_SETUP_ERROR =
            ERROR_BASE + 15308;

    /**
     * No configuration factory has been set.
     */
    public static final int NO_CONFIGURATION_FACTORY_ERROR =
            ERROR_BASE + 15309;

    /**
     * No configuration provider is available.
     */
    public static final int NO_CONFIGURATION_PROVIDER_ERROR =
            ERROR_BASE + 15310;

    /**
     * The source of the current selection is not an IWorkbenchPart.
     */
    public static final int NO_WORKBENCH_PART_SET_ERROR =
            ERROR_BASE + 15311;

    /**
     * No layout source could be associated with the current selection.
     */
    public static final int NO_LAYOUT_SOURCE_SET_ERROR =
            ERROR_BASE + 15312;

    /**
     * The specified measurement unit does not exist or is not supported.
     */
    public static final int MEASUREMENT_UNIT_SETTING_ERROR =
            ERROR_BASE + 15313;

    /**
     * The specified measurement unit is invalid -- for example, it is null.
     */
    public static final int INVALID_MEASUREMENT_UNIT_ERROR =
            ERROR_BASE + 15314;

    /**
     * There is no mechanism to convert between pixels and the measurement
     * unit that the property sheet is intended for.
     */
    public static final int NO_CONVERTER_FOR_MEASUREMENT_UNIT_ERROR =
            ERROR_BASE + 15315;

    /**
     * An error occurred while the measurement unit was updated.
     */
    public static final int MEASUREMENT_UNIT_UPDATE_ERROR =
            ERROR_BASE + 15316;
}
