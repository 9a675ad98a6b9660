// Stand-in for the missing library class ilog.views.customizer.internal.IlvCustomizerHelpAttributes,
// written from the plug-in's callers.
package ilog.views.customizer.internal;

import ilog.views.customizer.target.IlvCustomizerTargetModel;

import java.util.Map;

/**
 * A help text of a customizer configuration.
 */
public class IlvCustomizerHelpAttributes extends IlvCustomizerAttributes {

    IlvCustomizerHelpAttributes(IlvCustomizerSupport support, IlvCustomizerAttributes parent,
                                IlvCustomizerTargetModel targetModel, Map<String, String> attributes) {
        super(support, parent, targetModel, attributes);
    }

    /**
     * @return the "text" attribute, or an empty string.
     */
    public String getDisplayedText() {
        String text = getAttribute("text");
        return text == null ? "" : text;
    }
}
