package ilog.views.eclipse.graphlayout.properties.filters;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import org.eclipse.jface.viewers.IFilter;

/**
 * Decides whether the current selection matches the requirements of the
 * layout property sheet section.
 */
public class LayoutPropertySectionFilter
    implements IFilter {

    /**
     * Determines if the property page applies for the element given as an
     * argument
     * @param object The selection to be tested.
     * @return <code>true</code> if the selection is valid, <code>false</code>
     *         otherwise.
     */
    public boolean select(Object object) {
        // Only grapher edit parts that LayoutUtil reports as layout sources qualify. Null and
        // every other type give false.
        if (object instanceof IGrapherEditPart) {
            return LayoutUtil.isLayoutSource((IGrapherEditPart)object);
        }
        return false;
    }
}
