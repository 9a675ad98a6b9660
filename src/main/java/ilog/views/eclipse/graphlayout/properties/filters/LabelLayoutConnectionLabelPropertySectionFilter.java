package ilog.views.eclipse.graphlayout.properties.filters;

import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.runtime.labellayout.annealing.IlvAnnealingLabelLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * Decides whether the current selection matches the requirements of the
 * link label layout property sheet section.
 */
public class LabelLayoutConnectionLabelPropertySectionFilter
    implements IFilter {

    /**
     * Determines if the property page applies for the element given as an
     * argument
     * @param object The selection to be tested.
     * @return <code>true</code> if the selection is valid, <code>false</code>
     *         otherwise.
     */
    public boolean select(Object object) {
        assert(object != null);
        if (!(object instanceof GraphicalEditPart)) {
            return false;
        }
        if(!LayoutUtil.isConnectionLabel((EditPart)object)) {
            return false;
        }

        // Only the label layout request matters for this section.
        if(!(((AbstractEditPart)object).
                 understandsRequest(new SetLayoutPropertyRequest("set label layout property")))) {
            return false;
        }

        ILayoutSource source =
            LayoutUtil.getLayoutSourceFromLabel((ILabelEditPart)object);
        if(source == null) {
            return false;
        }

        // With several parts selected, every other part must be a link label sharing this exact
        // layout source instance. Otherwise the section is hidden.
        List selection = ((EditPart)object).getViewer().getSelectedEditParts();
        if (selection.size() > 1) {
            for (Object current : selection) {
                if (current == object) {
                    continue;
                }
                if (!(LayoutUtil.isConnectionLabel((EditPart)current))) {
                    return false;
                }
                if(LayoutUtil.getLayoutSourceFromLabel((ILabelEditPart)current) !=
                        source) {
                    return false;
                }
            }
        }
        // The section applies only when the label layout is an IlvAnnealingLabelLayout. Any other
        // label layout, or none, gives false.
        boolean valid = false;
        if (source.getLabelLayout() != null &&
                source.getLabelLayout() instanceof IlvAnnealingLabelLayout) {
            valid = true;
        }
        return valid;
    }
}
