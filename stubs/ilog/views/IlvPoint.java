// Stand-in for the missing graph layout library class ilog.views.IlvPoint,
// written from the plug-in's callers: a point with float coordinates.
package ilog.views;

/**
 * A point with float coordinates.
 */
public class IlvPoint {

    /** The x coordinate. */
    public float x;

    /** The y coordinate. */
    public float y;

    /**
     * Creates a point at the origin.
     */
    public IlvPoint() {}

    /**
     * Creates a point.
     * @param x The x coordinate.
     * @param y The y coordinate.
     */
    public IlvPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IlvPoint && ((IlvPoint) obj).x == x && ((IlvPoint) obj).y == y;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) * 31 + Float.hashCode(y);
    }

    @Override
    public String toString() {
        return "IlvPoint[" + x + ", " + y + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
