// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.persistence.LayoutPersistenceInfo, written from the plug-in's
// callers: tells which properties of a layout class are saved with a diagram, and so are shown in
// the property sections.
package ilog.views.eclipse.graphlayout.persistence;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells which properties of a layout class are saved with a diagram: those with a read and a
 * write method, except the ones that only steer the layout at run time.
 */
public class LayoutPersistenceInfo {

    private static final Set<String> RUNTIME_ONLY =
        new HashSet<String>(Arrays.asList("autoLayout", "autoUpdate")); //$NON-NLS-1$ //$NON-NLS-2$

    private final Class<?> layoutClass;

    /**
     * @param layoutClass The layout class.
     */
    public LayoutPersistenceInfo(Class<?> layoutClass) {
        this.layoutClass = layoutClass;
    }

    /**
     * @param pd A property.
     * @param context The edit context, or null.
     * @return true if the property belongs to the layout class, or to a per-element parameter
     *         class nested in it, has a read and a write method and is not a run-time one.
     */
    public boolean isPersistentProperty(PropertyDescriptor pd, LayoutPersistenceEditContext context) {
        if (pd.getReadMethod() == null || pd.getWriteMethod() == null) {
            return false;
        }
        Class<?> owner = pd.getWriteMethod().getDeclaringClass();
        if (owner.getEnclosingClass() != null) {
            owner = owner.getEnclosingClass();
        }
        return owner.isAssignableFrom(layoutClass) && !RUNTIME_ONLY.contains(pd.getName());
    }
}
