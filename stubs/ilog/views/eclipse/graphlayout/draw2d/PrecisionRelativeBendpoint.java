// Stand-in for the missing host plug-in class
// ilog.views.eclipse.graphlayout.draw2d.PrecisionRelativeBendpoint, written from the plug-in's
// callers: a bend point kept as precise offsets from the reference points of both ends.
package ilog.views.eclipse.graphlayout.draw2d;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.EditPartViewer;

/**
 * A bend point located halfway between its offset from the source anchor's reference point and
 * its offset from the target anchor's reference point, so that it follows both ends.
 */
public class PrecisionRelativeBendpoint implements Bendpoint {

    private final Connection connection;

    private double sourceWidth;

    private double sourceHeight;

    private double targetWidth;

    private double targetHeight;

    /**
     * Creates the bend point.
     * @param viewer The viewer showing the connection.
     * @param connection The connection figure.
     */
    public PrecisionRelativeBendpoint(EditPartViewer viewer, Connection connection) {
        this.connection = connection;
    }

    /**
     * Sets the offsets (copied) of the bend point from the two reference points.
     * @param fromSource The offset from the source reference point.
     * @param fromTarget The offset from the target reference point.
     */
    public void setRelativeDimensions(PrecisionDimension fromSource, PrecisionDimension fromTarget) {
        sourceWidth = fromSource.preciseWidth;
        sourceHeight = fromSource.preciseHeight;
        targetWidth = fromTarget.preciseWidth;
        targetHeight = fromTarget.preciseHeight;
    }

    /**
     * Gives the location in the connection's coordinates.
     * @return The bend point location.
     */
    public Point getLocation() {
        PrecisionPoint s = new PrecisionPoint(connection.getSourceAnchor().getReferencePoint());
        PrecisionPoint t = new PrecisionPoint(connection.getTargetAnchor().getReferencePoint());
        connection.translateToRelative(s);
        connection.translateToRelative(t);
        return new PrecisionPoint((s.preciseX + sourceWidth + t.preciseX + targetWidth) / 2,
                (s.preciseY + sourceHeight + t.preciseY + targetHeight) / 2);
    }
}
