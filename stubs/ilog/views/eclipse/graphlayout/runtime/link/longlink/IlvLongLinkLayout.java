// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.link.longlink.IlvLongLinkLayout, written from the plug-in's
// callers: orthogonal links with two bends on a grid.
package ilog.views.eclipse.graphlayout.runtime.link.longlink;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;

/**
 * Shapes the links without moving the nodes: orthogonal links with two bends, the middle segment
 * lying on a line of the grid (horizontalGridOffset by verticalGridOffset), across the longer
 * distance between the ends.
 */
public class IlvLongLinkLayout extends IlvGraphLayout {

    private float horizontalGridOffset = 10;

    private float verticalGridOffset = 10;

    @Override
    protected void layout(GraphModel model) {
        for (ConnectionEditPart link : model.getLinks()) {
            Point s = model.getBounds(source(link)).getCenter();
            Point t = model.getBounds(target(link)).getCenter();
            List<Point> bends = new ArrayList<Point>();
            if (Math.abs(t.x - s.x) >= Math.abs(t.y - s.y)) {
                int x = Math.round(Math.round((s.x + t.x) / 2f / horizontalGridOffset) * horizontalGridOffset);
                bends.add(new Point(x, s.y));
                bends.add(new Point(x, t.y));
            } else {
                int y = Math.round(Math.round((s.y + t.y) / 2f / verticalGridOffset) * verticalGridOffset);
                bends.add(new Point(s.x, y));
                bends.add(new Point(t.x, y));
            }
            model.setLinkPoints(link, bends);
        }
    }

    /**
     * Gives the gap between vertical grid lines.
     * @return The value.
     */
    public float getHorizontalGridOffset() {
        return horizontalGridOffset;
    }

    /**
     * Sets the gap between vertical grid lines.
     * @param horizontalGridOffset The value.
     */
    public void setHorizontalGridOffset(float horizontalGridOffset) {
        if (this.horizontalGridOffset != horizontalGridOffset) {
            this.horizontalGridOffset = horizontalGridOffset;
            fireParameterChanged("horizontalGridOffset"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the gap between horizontal grid lines.
     * @return The value.
     */
    public float getVerticalGridOffset() {
        return verticalGridOffset;
    }

    /**
     * Sets the gap between horizontal grid lines.
     * @param verticalGridOffset The value.
     */
    public void setVerticalGridOffset(float verticalGridOffset) {
        if (this.verticalGridOffset != verticalGridOffset) {
            this.verticalGridOffset = verticalGridOffset;
            fireParameterChanged("verticalGridOffset"); //$NON-NLS-1$
        }
    }
}
