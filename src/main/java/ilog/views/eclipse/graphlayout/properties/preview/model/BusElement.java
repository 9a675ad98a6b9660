package ilog.views.eclipse.graphlayout.properties.preview.model;

import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.osgi.util.NLS;

/**
 * The model of a bus. It is treated as a node but it is connected directly at
 * creation time. It thus allows creating n-ary connections.
 * 
 */
public class BusElement extends NodeElement {

	/**
	 * This is the property key for the point list. The bus's constraint is derived from these
	 * points rather than read from storage.
	 */
	protected static final String POINTS_PROP = "_points"; //$NON-NLS-1$

	/**
	 * Creates a new bus with an empty list of points.
	 */
	public BusElement() {
		super();
		// Every bus starts with a non-null empty list, which the index methods and the constraint
		// lookup rely on.
		setPoints(new PointList());
	}

	/**
	 * Returns the points of the bus.
	 * 
	 * @return the points of the bus.
	 */
	public PointList getPoints() {
		return (PointList) getProperty(POINTS_PROP);
	}

	/**
	 * Sets the points of the bus.
	 * 
	 * @param points
	 *            The new points.
	 */
	private void setPoints(PointList points) {
		// This check only runs when assertions are enabled.
		assert points != null : "The point list must not be null."; //$NON-NLS-1$
		setProperty(POINTS_PROP, points);
	}

	/**
	 * Checks if the index is valid i.e. between 0 and <code>points.size()</code>.
	 * If not, an exception is thrown.
	 * 
	 * @param index
	 *            The index to check.
	 */
	private void checkIndex(int index) {
		if (index < 0 || index >= getPoints().size()) {
			throw new IllegalArgumentException(NLS.bind(PreviewMessages.BusElement_BusInvalidIndexErrorMessage,
					Integer.valueOf(index)));
		}
	}

	/**
	 * Inserts a new point in the bus at the specified index.
	 * 
	 * @param index
	 *            The index.
	 * @param x
	 *            The x coordinate of the new point.
	 * @param y
	 *            The y coordinate of the new point.
	 */
	public void insertPoint(int index, float x, float y) {
		checkIndex(index);
		// The change is made on a copy and the new list is stored, so listeners receive the
		// previous list as the old value rather than the same mutated object.
		PointList pts = getPoints().getCopy();
		pts.insertPoint(new PrecisionPoint(x, y), index);
		setPoints(pts);
	}

	/**
	 * Moves a point on the bus at the specified index.
	 * 
	 * @param index
	 *            The index.
	 * @param x
	 *            The x coordinate of the new position.
	 * @param y
	 *            The y coordinate of the new position.
	 */
	public void movePoint(int index, float x, float y) {
		checkIndex(index);
		PointList pts = getPoints().getCopy();
		pts.setPoint(new PrecisionPoint(x, y), index);
		setPoints(pts);
	}

	/**
	 * Removes the point at the specified index.
	 * 
	 * @param index
	 *            The index of the point to remove.
	 */
	public void removePoint(int index) {
		checkIndex(index);
		PointList pts = getPoints().getCopy();
		pts.removePoint(index);
		setPoints(pts);
	}

	/**
	 * Returns the point of the bus at the specified index.
	 * 
	 * @param index
	 *            The index.
	 * @return The point at index position.
	 */
	public Point getPoint(int index) {
		checkIndex(index);
		return getPoints().getPoint(index);
	}

	/**
	 * Overridden to return the bounds of the bus points as the constraint of
	 * the bus.
	 */
	@Override
	public Object getProperty(String propertyName) {
		if (CONSTRAINT_PROP.equals(propertyName)) {
			// The constraint of a bus is always the bounding rectangle of its points. Any
			// rectangle stored under this key, including the default set by the node constructor,
			// is never returned.
			return getPoints().getBounds();
		}
		return super.getProperty(propertyName);
	}

}
