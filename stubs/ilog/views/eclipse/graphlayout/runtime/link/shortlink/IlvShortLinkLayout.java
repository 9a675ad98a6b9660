// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.link.shortlink.IlvShortLinkLayout, written from the plug-in's
// callers: links shaped with one orthogonal bend or direct, by the layout's or the link's own style.
package ilog.views.eclipse.graphlayout.runtime.link.shortlink;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;

/**
 * Shapes the links without moving the nodes: style 2 (orthogonal) gives one bend, leaving the
 * source horizontally and entering the target vertically; style 4 (direct) a straight link. A
 * link may have its own style, described by {@link LinkParameters}.
 */
public class IlvShortLinkLayout extends IlvGraphLayout {

    private int globalLinkStyle = 2;

    @Override
    protected void layout(GraphModel model) {
        for (ConnectionEditPart link : model.getLinks()) {
            Point s = model.getBounds(source(link)).getCenter();
            Point t = model.getBounds(target(link)).getCenter();
            List<Point> bends = new ArrayList<Point>();
            if (linkStyle(link, globalLinkStyle) == ORTHOGONAL_STYLE && s.x != t.x && s.y != t.y) {
                bends.add(new Point(t.x, s.y));
            }
            model.setLinkPoints(link, bends);
        }
    }

    /**
     * Gives the link style: 2 orthogonal, 4 direct.
     * @return The value.
     */
    public int getGlobalLinkStyle() {
        return globalLinkStyle;
    }

    /**
     * Sets the link style: 2 orthogonal, 4 direct.
     * @param globalLinkStyle The value.
     */
    public void setGlobalLinkStyle(int globalLinkStyle) {
        if (this.globalLinkStyle != globalLinkStyle) {
            this.globalLinkStyle = globalLinkStyle;
            fireParameterChanged("globalLinkStyle"); //$NON-NLS-1$
        }
    }
}
