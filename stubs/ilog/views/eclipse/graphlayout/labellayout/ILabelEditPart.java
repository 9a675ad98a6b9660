// Stand-in for the missing host plug-in interface
// ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart, written from the plug-in's callers:
// a label placed by the label layouts, child of the top-level grapher edit part.
package ilog.views.eclipse.graphlayout.labellayout;

import org.eclipse.gef.GraphicalEditPart;

/**
 * The edit part of a label of a node or of a connection.
 */
public interface ILabelEditPart extends GraphicalEditPart {

    /**
     * Gives the element the label belongs to.
     * @return The node or connection edit part.
     */
    GraphicalEditPart getLabeledElement();
}
