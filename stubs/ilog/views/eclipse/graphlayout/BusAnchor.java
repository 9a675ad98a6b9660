// Stand-in for the missing host plug-in class ilog.views.eclipse.graphlayout.BusAnchor, written
// from the plug-in's callers: an anchor on a bus drawn as a polyline.
package ilog.views.eclipse.graphlayout;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;

/**
 * An anchor at the point of the bus polyline nearest to the other end of the connection.
 */
public class BusAnchor extends AbstractConnectionAnchor {

    /**
     * Creates the anchor.
     * @param owner The bus polyline figure.
     */
    public BusAnchor(IFigure owner) {
        super(owner);
    }

    @Override
    public Point getLocation(Point reference) {
        PointList points = getOwner() instanceof Polyline ? ((Polyline) getOwner()).getPoints() : null;
        if (points == null || points.size() == 0) {
            return getReferencePoint();
        }
        PrecisionPoint r = new PrecisionPoint(reference);
        getOwner().translateToRelative(r);
        PrecisionPoint best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Point a = points.getPoint(i);
            Point b = points.getPoint(Math.min(i + 1, points.size() - 1));
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double len = dx * dx + dy * dy;
            double f = len == 0 ? 0 : Math.max(0, Math.min(1, ((r.preciseX - a.x) * dx + (r.preciseY - a.y) * dy) / len));
            PrecisionPoint p = new PrecisionPoint(a.x + f * dx, a.y + f * dy);
            double d = Math.hypot(p.preciseX - r.preciseX, p.preciseY - r.preciseY);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        getOwner().translateToAbsolute(best);
        return best;
    }
}
