// Stand-in for the missing host plug-in class ilog.views.eclipse.graphlayout.FreeAnchor, written
// from the plug-in's callers: a connection anchor at a relative position inside its owner, kept
// as a terminal string on the connection model.
package ilog.views.eclipse.graphlayout;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * An anchor fixed at a position given as fractions (0 to 1) of its owner's width and height.
 * Without a position, it behaves as a chop box anchor at the centre of the owner.
 */
public class FreeAnchor extends ChopboxAnchor {

    /** The position as fractions of the owner's size, or null for the centre. */
    private PrecisionPoint relative;

    /**
     * Creates an anchor at the centre of the owner.
     * @param owner The figure owning the anchor.
     */
    public FreeAnchor(IFigure owner) {
        super(owner);
    }

    /**
     * Sets the position as fractions of the owner's size.
     * @param p The position, e.g. (0.5, 0.5) for the centre.
     */
    public void setRelativeLocation(PrecisionPoint p) {
        relative = new PrecisionPoint(p.preciseX, p.preciseY);
    }

    /**
     * Sets the position from an absolute location.
     * @param p The location in absolute coordinates.
     */
    public void setAbsoluteLocation(Point p) {
        PrecisionRectangle b = new PrecisionRectangle(getBox());
        getOwner().translateToAbsolute(b);
        relative = new PrecisionPoint((p.x - b.preciseX) / b.preciseWidth, (p.y - b.preciseY) / b.preciseHeight);
    }

    /**
     * Gives the string form of the position, read back by {@link #parseTerminalString(String)}.
     * @return The position as "(x,y)" fractions.
     */
    public String getTerminal() {
        return relative == null ? "(0.5,0.5)" //$NON-NLS-1$
                : "(" + relative.preciseX + "," + relative.preciseY + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Parses the string form of a position.
     * @param terminal The string given by {@link #getTerminal()}.
     * @return The position as fractions of the owner's size.
     */
    public static PrecisionPoint parseTerminalString(String terminal) {
        String[] parts = terminal.replace("(", "").replace(")", "").split(","); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return new PrecisionPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }

    @Override
    public Point getReferencePoint() {
        if (relative == null) {
            return super.getReferencePoint();
        }
        Rectangle b = getBox();
        PrecisionPoint p = new PrecisionPoint(b.x + relative.preciseX * b.width, b.y + relative.preciseY * b.height);
        getOwner().translateToAbsolute(p);
        return p;
    }

    @Override
    public Point getLocation(Point reference) {
        return relative == null ? super.getLocation(reference) : getReferencePoint();
    }
}
