// Stand-in for the missing library class ilog.views.customizer.internal.IlvCustomizerGroupAttributes,
// written from the plug-in's callers.
package ilog.views.customizer.internal;

import ilog.views.customizer.target.IlvCustomizerTargetModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A group of a customizer configuration: it holds properties, help texts and nested groups.
 */
public class IlvCustomizerGroupAttributes extends IlvCustomizerAttributes {

    private final int groupNestingLevel;
    private final List<IlvCustomizerAttributes> children = new ArrayList<IlvCustomizerAttributes>();

    IlvCustomizerGroupAttributes(IlvCustomizerSupport support, IlvCustomizerGroupAttributes parent,
                                 IlvCustomizerTargetModel targetModel, Map<String, String> attributes) {
        super(support, parent, targetModel, attributes);
        groupNestingLevel = parent == null ? 0 : parent.getGroupNestingLevel() + 1;
    }

    /**
     * @return 0 for the root group, one more for each enclosing group.
     */
    public int getGroupNestingLevel() {
        return groupNestingLevel;
    }

    /**
     * @return the nesting level counted from the customizer: the group nesting level plus one.
     */
    public int getNestingLevel() {
        return groupNestingLevel + 1;
    }

    List<IlvCustomizerAttributes> getChildren() {
        return children;
    }
}
