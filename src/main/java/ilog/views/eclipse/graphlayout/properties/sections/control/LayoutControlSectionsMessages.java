/*
 * Holds the localized texts for the layout control property sections as public static String
 * fields, one per key of a properties bundle. Eclipse's NLS fills every field once, when the class
 * is initialized, by matching each field's name to a key of the same name in the bundle named by
 * BUNDLE_NAME. Callers such as LinkLayoutControlPropertySection read a field directly, to use as a
 * form title, a hyperlink label or the message of an exception or log entry. The class holds no
 * other state, and no call order is needed, because the first read of any field triggers the
 * loading.
 */
package ilog.views.eclipse.graphlayout.properties.sections.control;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages of the layout control property sections.
 */
public class LayoutControlSectionsMessages extends NLS {

    /**
     * Base name of the bundle, written in dot form, which NLS resolves to a messages properties
     * file in this package plus its locale-specific variants. The string must stay equal to the
     * package name followed by the file's base name, or no key is found and every field gets NLS's
     * missing-message text in place of a real value.
     */
    private static final String BUNDLE_NAME = "ilog.views.eclipse.graphlayout.properties.sections.control.messages"; //$NON-NLS-1$
    /**
     * Every field below must have the exact name of a key in the bundle, because NLS assigns
     * values by name through reflection. The fields cannot be final for the same reason, and their
     * order has no effect. Renaming a field without renaming its key leaves the field with a
     * missing-message text, and NLS reports the unmatched key.
     */
    public static String AbstractGraphLayoutConfigurationProvider_NoConfigurationErrorMessage;
    public static String AbstractGraphLayoutConfigurationProvider_NoConfigurationIDErrorMessage;
    public static String AbstractGraphLayoutConfigurationProvider_UnrecognizedConfigurationErrorMessage;
    public static String AbstractGraphLayoutConfigurationProvider_UnrecognizedConfigurationIDErrorMessage;
    /**
     * Fields prefixed with a section class name hold that section's labels, titles and error
     * texts, grouped only by naming convention, since NLS gives the prefix no meaning.
     */
    public static String AbstractGraphLayoutControlPropertySection_LayoutConfigurationApplicationErrorMessage;
    public static String AbstractGraphLayoutControlPropertySection_NoImageDescriptorErrorMessage;
    public static String AbstractGraphLayoutControlPropertySection_NoListenerErrorMessage;
    /**
     * Fields ending in Icon are loaded as plain strings like any other key, so how each value is
     * turned into an image is left to the code that reads it.
     */
    public static String AbstractGraphLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkIcon;
    public static String AbstractGraphLayoutControlPropertySection_SetOverlay;
    public static String AbstractLayoutControlPropertySection_NoPerformLayoutCommandFactoryErrorMessage;
    /**
     * Link layout choices come in Label, Description and Icon triples that share a stem, and each
     * part is looked up separately, so adding a choice takes three keys in the bundle, not one.
     */
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutDescription;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutIcon;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLabel;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightDescription;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightIcon;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightLabel;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalDescription;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalIcon;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalLabel;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomDescription;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomIcon;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomLabel;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalDescription;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalIcon;
    public static String DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalLabel;
    public static String DefaultLinkLayoutConfigurationProvider_LongLinkLayoutDescription;
    public static String DefaultLinkLayoutConfigurationProvider_LongLinkLayoutIcon;
    public static String DefaultLinkLayoutConfigurationProvider_LongLinkLayoutLabel;
    public static String DefaultLinkLayoutConfigurationProvider_NoLinkLayoutDescription;
    public static String DefaultLinkLayoutConfigurationProvider_NoLinkLayoutIcon;
    public static String DefaultLinkLayoutConfigurationProvider_NoLinkLayoutLabel;
    /**
     * Texts ending in ErrorMessage are raw strings with no argument binding applied here, so any
     * placeholder in them stays as written unless a caller formats it.
     */
    public static String DefaultLinkLayoutConfigurationProvider_NoFactoryErrorMessage;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkLayoutDescription;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkOrthogonalLayoutDescription;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkDirectLayoutDescription;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkLayoutIcon;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkOrthogonalLayoutIcon;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkDirectLayoutIcon;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkLayoutLabel;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkOrthogonalLayoutLabel;
    public static String DefaultLinkLayoutConfigurationProvider_ShortLinkDirectLayoutLabel;
    /**
     * GraphLayoutConfiguration texts are error messages only, for a missing ID, an ID not found, a
     * null configuration and an invalid parent configuration.
     */
    public static String GraphLayoutConfiguration_IDNotFoundErrorMessage;
    public static String GraphLayoutConfiguration_InvalidParentConfigurationErrorMessage;
    public static String GraphLayoutConfiguration_NoIDErrorMessage;
    public static String GraphLayoutConfiguration_NullConfigurationErrorMessage;
    /**
     * LinkLayoutControlPropertySection's counterpart of this key is logged with the
     * LAYOUT_EDIT_POLICY_NOT_SETUP_ERROR status code when the edit part returns a null command,
     * and the command stack is then left untouched.
     */
    public static String GraphLayoutControlPropertySection_LayoutEditPolicyNotSetupErrorMessage;
    public static String GraphLayoutControlPropertySection_SectionTitle;
    public static String GraphLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkDescription;
    public static String GraphLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkLabel;
    public static String GraphLayoutControlPropertySection_GraphLayoutDetailsSectionTitle;
    public static String GraphLayoutControlPropertySection_GraphLayoutSectionTitle;
    public static String GraphLayoutControlPropertySection_GraphLayoutSectionDescription;
    /**
     * Thrown as the message of an IllegalArgumentException when a section is asked for a layout
     * with a null layout source, as LinkLayoutControlPropertySection does with its own key.
     */
    public static String GraphLayoutControlPropertySection_NoLayoutSourceErrorMessage;
    public static String LinkLayoutControlPropertySection_LayoutEditPolicyNotSetupErrorMessage;
    /**
     * Passed to the form title display policy together with the current part when the section's
     * input changes, and only while the section uses a form heading.
     */
    public static String LinkLayoutControlPropertySection_SectionTitle;
    public static String LinkLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkDescription;
    public static String LinkLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkLabel;
    public static String LinkLayoutControlPropertySection_GraphLayoutDetailsSectionTitle;
    public static String LinkLayoutControlPropertySection_GraphLayoutSectionDescription;
    public static String LinkLayoutControlPropertySection_GraphLayoutSectionTitle;
    public static String LinkLayoutControlPropertySection_NoLayoutSourceErrorMessage;
    /**
     * Graph layout choices follow the same Label, Description and Icon triple pattern as the link
     * choices, though the declarations here are ordered by suffix, not by choice.
     */
    public static String DefaultGraphLayoutConfigurationProvider_ForceDirectedGraphLayoutDescription;
    public static String DefaultGraphLayoutConfigurationProvider_ForceDirectedGraphLayoutIcon;
    public static String DefaultGraphLayoutConfigurationProvider_GridLayoutIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightStraightIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalIcon;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomStraightIcon;
    public static String DefaultGraphLayoutConfigurationProvider_RandomLayoutIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutBalloonDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutBalloonLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutBalloonIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightOrthogonalIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutRadialIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTipOverIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomOrthogonalIcon;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomIcon;
    public static String DefaultGraphLayoutConfigurationProvider_GridLayoutDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightStraightDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalDescription;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomStraightDescription;
    public static String DefaultGraphLayoutConfigurationProvider_RandomLayoutDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightOrthogonalDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutRadialDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomOrthogonalDescription;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTipOverDescription;
    public static String DefaultGraphLayoutConfigurationProvider_ForceDirectedGraphLayoutLabel;
    public static String DefaultGraphLayoutConfigurationProvider_GridLayoutLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightStraightLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalLabel;
    public static String DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomStraightLabel;
    public static String DefaultGraphLayoutConfigurationProvider_NoGraphLayoutDescription;
    public static String DefaultGraphLayoutConfigurationProvider_NoGraphLayoutLabel;
    public static String DefaultGraphLayoutConfigurationProvider_NoGraphLayoutIcon;
    public static String DefaultGraphLayoutConfigurationProvider_NoFactoryErrorMessage;
    public static String DefaultGraphLayoutConfigurationProvider_RandomLayoutLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightOrthogonalLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutRadialLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomOrthogonalLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomLabel;
    public static String DefaultGraphLayoutConfigurationProvider_TreeLayoutTipOverLabel;
    /**
     * Error texts for the contextual provider, covering a missing layout class, a failed
     * instantiation, a missing part or layout source, and a missing layout for preview.
     */
    public static String ContextualGraphLayoutConfigurationProvider_LayoutInstantiationFailureErrorMessage;
    public static String ContextualGraphLayoutConfigurationProvider_NoLayoutClassErrorMessage;
    public static String ContextualGraphLayoutConfigurationProvider_NoLayoutForPreviewErrorMessage;
    public static String ContextualGraphLayoutConfigurationProvider_NoLayoutSourceErrorMessage;
    public static String ContextualGraphLayoutConfigurationProvider_NoPartErrorMessage;
    /**
     * Label layout options are paired as Label and ToolTip texts, one pair for each of the none,
     * annealing and random options.
     */
    public static String LabelLayoutControlPropertySection_LabelLayoutGroupTitle;
    public static String LabelLayoutControlPropertySection_NoLabelLayoutOptionLabel;
    public static String LabelLayoutControlPropertySection_NoLabelLayoutOptionToolTip;
    public static String LabelLayoutControlPropertySection_AnnealingLabelLayoutOptionLabel;
    public static String LabelLayoutControlPropertySection_AnnealingLabelLayoutOptionToolTip;
    public static String LabelLayoutControlPropertySection_RandomLabelLayoutOptionLabel;
    public static String LabelLayoutControlPropertySection_RandomLabelLayoutOptionToolTip;
    public static String LabelLayoutControlPropertySection_SectionTitle;
    public static String LabelLayoutControlPropertySection_LayoutEditPolicyNotSetupErrorMessage;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, LayoutControlSectionsMessages.class);
    }

    /**
     * The private constructor keeps the class from being instantiated, since all access goes
     * through the static fields that NLS fills.
     */
    private LayoutControlSectionsMessages() {
    }
}
