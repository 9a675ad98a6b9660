// Stand-in for the missing host plug-in class
// ilog.views.eclipse.graphlayout.BendpointConnectionRouter, written from the plug-in's callers:
// routes the connections of a viewer through the bend points of their routing constraint.
package ilog.views.eclipse.graphlayout;

import org.eclipse.gef.EditPartViewer;

/**
 * The draw2d bend point router, created for the viewer whose connections it routes.
 */
public class BendpointConnectionRouter extends org.eclipse.draw2d.BendpointConnectionRouter {

    /**
     * Creates the router.
     * @param viewer The viewer whose connections are routed; routing itself only needs the
     *        bend points of each connection's routing constraint.
     */
    public BendpointConnectionRouter(EditPartViewer viewer) {}
}
