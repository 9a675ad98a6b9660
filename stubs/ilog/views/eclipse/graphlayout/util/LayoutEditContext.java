// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutEditContext, written from the plug-in's callers: the
// edit parts (and optionally the property) for which a default value is asked.
package ilog.views.eclipse.graphlayout.util;

import java.beans.PropertyDescriptor;
import java.util.Collection;

/**
 * The edit parts, and optionally the property, a default value is asked for.
 */
public class LayoutEditContext {

    private final Collection<?> editParts;
    private PropertyDescriptor targetPropertyDescriptor;

    /**
     * @param editParts The edit parts.
     */
    public LayoutEditContext(Collection<?> editParts) {
        this.editParts = editParts;
    }

    /**
     * @param pd The property being edited, or null.
     */
    public void setTargetPropertyDescriptor(PropertyDescriptor pd) {
        this.targetPropertyDescriptor = pd;
    }
}
