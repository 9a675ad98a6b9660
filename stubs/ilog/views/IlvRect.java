// Stand-in for the missing graph layout library class ilog.views.IlvRect,
// written from the plug-in's callers: a rectangle with float coordinates.
package ilog.views;

/**
 * A rectangle with float coordinates.
 */
public class IlvRect {

    /** The x coordinate of the top left corner. */
    public float x;

    /** The y coordinate of the top left corner. */
    public float y;

    /** The width. */
    public float width;

    /** The height. */
    public float height;

    /**
     * Creates an empty rectangle at the origin.
     */
    public IlvRect() {}

    /**
     * Creates a rectangle.
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @param width The width.
     * @param height The height.
     */
    public IlvRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IlvRect)) {
            return false;
        }
        IlvRect r = (IlvRect) obj;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(x) * 31 + Float.hashCode(y)) * 31 + Float.hashCode(width)) * 31
            + Float.hashCode(height);
    }

    @Override
    public String toString() {
        return "IlvRect[" + x + ", " + y + ", " + width + ", " + height + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }
}
