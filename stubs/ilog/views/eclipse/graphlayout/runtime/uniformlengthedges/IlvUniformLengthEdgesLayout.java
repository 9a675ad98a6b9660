// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.uniformlengthedges.IlvUniformLengthEdgesLayout, written from the plug-in's
// callers: the nodes on a circle,
// neighbours one link length apart.
package ilog.views.eclipse.graphlayout.runtime.uniformlengthedges;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Places the nodes on a circle in the order of a walk along the links, neighbours on the circle
 * being preferredLinksLength apart (plus the largest node size when node sizes are respected).
 */
public class IlvUniformLengthEdgesLayout extends IlvGraphLayout {

    private int layoutMode = 0;

    private boolean respectNodeSizes = false;

    private float preferredLinksLength = 60;

    @Override
    protected void layout(GraphModel model) {
        List<GraphicalEditPart> order = new ArrayList<GraphicalEditPart>();
        for (GraphicalEditPart n : model.getNodes()) {
            walk(model, n, order);
        }
        double step = preferredLinksLength + (respectNodeSizes ? maxNodeSize(model) : 0);
        double radius = order.size() * step / (2 * Math.PI);
        for (int i = 0; i < order.size(); i++) {
            double a = 2 * Math.PI * i / order.size();
            moveCenter(model, order.get(i), radius * Math.cos(a), radius * Math.sin(a));
        }
        shapeLinks(model, STRAIGHT_STYLE, false);
    }

    private static void walk(GraphModel model, GraphicalEditPart n, List<GraphicalEditPart> order) {
        if (order.contains(n)) {
            return;
        }
        order.add(n);
        for (ConnectionEditPart link : model.getLinks()) {
            if (source(link) == n) {
                walk(model, target(link), order);
            } else if (target(link) == n) {
                walk(model, source(link), order);
            }
        }
    }

    /**
     * Gives the layout mode.
     * @return The value.
     */
    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Sets the layout mode.
     * @param layoutMode The value.
     */
    public void setLayoutMode(int layoutMode) {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode;
            fireParameterChanged("layoutMode"); //$NON-NLS-1$
        }
    }

    /**
     * Gives whether the node sizes add to the link length.
     * @return The value.
     */
    public boolean isRespectNodeSizes() {
        return respectNodeSizes;
    }

    /**
     * Sets whether the node sizes add to the link length.
     * @param respectNodeSizes The value.
     */
    public void setRespectNodeSizes(boolean respectNodeSizes) {
        if (this.respectNodeSizes != respectNodeSizes) {
            this.respectNodeSizes = respectNodeSizes;
            fireParameterChanged("respectNodeSizes"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the preferred length of the links.
     * @return The value.
     */
    public float getPreferredLinksLength() {
        return preferredLinksLength;
    }

    /**
     * Sets the preferred length of the links.
     * @param preferredLinksLength The value.
     */
    public void setPreferredLinksLength(float preferredLinksLength) {
        if (this.preferredLinksLength != preferredLinksLength) {
            this.preferredLinksLength = preferredLinksLength;
            fireParameterChanged("preferredLinksLength"); //$NON-NLS-1$
        }
    }
}
