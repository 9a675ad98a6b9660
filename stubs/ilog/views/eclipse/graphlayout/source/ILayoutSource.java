// Stand-in for the missing host graph layout plug-in interface
// ilog.views.eclipse.graphlayout.source.ILayoutSource, written from the plug-in's callers: the
// owner of the graph, link and label layouts of one top-level diagram edit part.
package ilog.views.eclipse.graphlayout.source;

import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Owns the graph, link and label layouts of a diagram. Listener types: 1 graph layout, 2 link
 * layout, 3 label layout.
 */
public interface ILayoutSource {

    /**
     * @return the graph layout, or null.
     */
    IlvGraphLayout getGraphLayout();

    /**
     * @return the link layout, or null.
     */
    IlvGraphLayout getLinkLayout();

    /**
     * @return the label layout, or null.
     */
    IlvLabelLayout getLabelLayout();

    /**
     * @return the viewer showing the diagram.
     */
    EditPartViewer getViewer();

    /**
     * @return the model object of the diagram.
     */
    Object getModel();

    /**
     * @return the top-level edit part of the diagram.
     */
    GraphicalEditPart getEditPart();

    /**
     * Adds a listener notified when the layout of the given type is replaced.
     * @param type 1 graph layout, 2 link layout, 3 label layout.
     * @param listener The listener.
     */
    void addLayoutChangeListener(int type, ILayoutChangeListener listener);

    /**
     * Removes a listener added with {@link #addLayoutChangeListener(int, ILayoutChangeListener)}.
     * @param type 1 graph layout, 2 link layout, 3 label layout.
     * @param listener The listener.
     */
    void removeLayoutChangeListener(int type, ILayoutChangeListener listener);
}
