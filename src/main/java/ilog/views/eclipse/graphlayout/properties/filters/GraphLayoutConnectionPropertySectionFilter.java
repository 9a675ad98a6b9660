package ilog.views.eclipse.graphlayout.properties.filters;

import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;
import ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutTargetObjectModel;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.util.List;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * Decides whether the current selection matches the requirements for
 * displaying the description of graph or link layout properties in the
 * property sheet or not. Some of these requirements are extrinsic, i.e.
 * not due to the selection itself. For example they depend on the capability
 * of the host application to apply the configuration of graph and link layout
 * properties.
 */
public class GraphLayoutConnectionPropertySectionFilter
    implements IFilter {

    /**
     * Determines if the property page applies for the element given as an
     * argument
     * @param object The selection to be tested.
     * @return <code>true</code> if the selection is valid, <code>false</code>
     *         otherwise.
     */
    public boolean select(Object object) {
        // Assertions run only with -ea. Without them, a null argument fails the instanceof test
        // below and returns false.
        assert(object != null);
        if (!(object instanceof GraphicalEditPart)) {
            return false;
        }
        if(!LayoutUtil.isConnection((EditPart)object)) {
            return false;
        }
        ILayoutSource source =
            LayoutUtil.getLayoutSourceFromConnection((ConnectionEditPart)object);
        if(source == null) {
            return false;
        }
        // Understanding either the graph or the link layout property request is enough.
        if(!(((AbstractEditPart)object).
                 understandsRequest(new SetLayoutPropertyRequest("set graph layout property")) ||
             ((AbstractEditPart)object).
                 understandsRequest(new SetLayoutPropertyRequest("set link layout property")))) {
            return false;
        }
        // 3 selects the connection (link) target object kind.
        boolean valid =
                (source.getGraphLayout() != null &&
                IlvGraphLayoutTargetObjectModel.isDefaultConfigFileAvailable(
                            source.getGraphLayout(),
                            3)
                ||
                (source.getLinkLayout() != null &&
                IlvGraphLayoutTargetObjectModel.isDefaultConfigFileAvailable(
                            source.getLinkLayout(),
                            3)));

        // Either layout may be null. It counts only if it is present and has a default
        // configuration for connections.
        if(!valid) {
            return false;
        }

        // With several parts selected, every other part must be a connection whose layout source
        // is this same instance, compared by identity. A single selection skips the loop.
        List selection = ((EditPart)object).getViewer().getSelectedEditParts();
        if (selection.size() > 1) {
            for (Object current : selection) {
                if (current == object) {
                    continue;
                }
                if (!(LayoutUtil.isConnection((EditPart)current))) {
                    return false;
                }
                if(LayoutUtil.getLayoutSourceFromConnection((ConnectionEditPart)current) != source) {
                    return false;
                }
            }
        }
        // Always true here, since an invalid result returned earlier.
        return valid;
    }
}
