// Stand-in for the missing host plug-in interface ilog.views.eclipse.graphlayout.IGrapherEditPart,
// written from the plug-in's callers: the edit part of a graph whose children are laid out.
package ilog.views.eclipse.graphlayout;

import org.eclipse.gef.GraphicalEditPart;

/**
 * An edit part holding a graph: its children are the nodes (and labels) and their connections
 * the links.
 */
public interface IGrapherEditPart extends GraphicalEditPart {

    /**
     * Tells whether this grapher is the top-level one of its diagram.
     * @return true for the diagram's root grapher.
     */
    boolean isTopLevel();
}
