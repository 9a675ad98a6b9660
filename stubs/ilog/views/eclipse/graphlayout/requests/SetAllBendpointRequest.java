// Stand-in for the missing host plug-in class
// ilog.views.eclipse.graphlayout.requests.SetAllBendpointRequest, written from the plug-in's
// callers: asks a connection edit part for a command replacing all its bend points.
package ilog.views.eclipse.graphlayout.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.Request;

/**
 * A request of type "Set All Bendpoints" carrying the new bend points of a connection and the
 * reference points of its two ends they were computed against.
 */
public class SetAllBendpointRequest extends Request {

    /** The request type. */
    public static final String REQ_SET_ALL_BENDPOINTS = "Set All Bendpoints"; //$NON-NLS-1$

    private List<PrecisionPoint> points = new ArrayList<PrecisionPoint>();

    private Point sourceReference;

    private Point targetReference;

    /**
     * Creates the request.
     */
    public SetAllBendpointRequest() {
        super(REQ_SET_ALL_BENDPOINTS);
    }

    /**
     * Gives the bend points, from source to target.
     * @return The bend points.
     */
    public List<PrecisionPoint> getPoints() {
        return points;
    }

    /**
     * Sets the bend points, from source to target.
     * @param points The bend points.
     */
    public void setPoints(List<PrecisionPoint> points) {
        this.points = points;
    }

    /**
     * Gives the reference point of the source end.
     * @return The point, or null.
     */
    public Point getSourceReference() {
        return sourceReference;
    }

    /**
     * Sets the reference point of the source end.
     * @param sourceReference The point.
     */
    public void setSourceReference(Point sourceReference) {
        this.sourceReference = sourceReference;
    }

    /**
     * Gives the reference point of the target end.
     * @return The point, or null.
     */
    public Point getTargetReference() {
        return targetReference;
    }

    /**
     * Sets the reference point of the target end.
     * @param targetReference The point.
     */
    public void setTargetReference(Point targetReference) {
        this.targetReference = targetReference;
    }
}
