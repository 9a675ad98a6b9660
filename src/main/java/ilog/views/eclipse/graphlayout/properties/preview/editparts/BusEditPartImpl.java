package ilog.views.eclipse.graphlayout.properties.preview.editparts;

import ilog.views.IlvPoint;
import ilog.views.IlvPolyPointsInterface;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.eclipse.graphlayout.BusAnchor;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.properties.preview.model.BusElement;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Request;

/**
 * An editpart corresponding to the BusElement
 */
@SuppressWarnings("rawtypes")
public class BusEditPartImpl extends NodeEditPartImpl implements IlvPolyPointsInterface {

	/**
	 * The viewer must carry a "GraphLayoutPreview" property before figures are created. Without
	 * it, the cast yields null and reading the foreground colour throws.
	 */
	@Override
	protected IFigure createFigure() {
		Polyline bus = new Polyline();
		bus.setLineWidth(2);
		GraphLayoutPreview preview = (GraphLayoutPreview) getViewer()
				.getProperty(GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY);
		bus.setForegroundColor(preview.getForegroundColor());
		return bus;
	}

	public boolean allowsPointInsertion() {
		return true;
	}

	public boolean allowsPointMove(int index) {
		return true;
	}

	public boolean allowsPointRemoval() {
		return true;
	}

	/**
	 * The transformer is ignored. Bounds come straight from the model's point list, so they are in
	 * model coordinates.
	 */
	public IlvRect boundingBox(IlvTransformer trf) {
		Rectangle r = getBus().getPoints().getBounds();
		return new IlvRect(r.x, r.y, r.width, r.height);
	}

	/**
	 * As in boundingBox, trf is unused and the point is read directly from the model.
	 */
	public IlvPoint getPointAt(int index, IlvTransformer trf) {
		Point p = getBus().getPoint(index);
		return new IlvPoint(p.x, p.y);
	}

	public int getPointsCardinal() {
		return getBus().getPoints().size();
	}

	public void insertPoint(int index, float x, float y, IlvTransformer trf) {
		getBus().insertPoint(index, x, y);

	}

	public void movePoint(int index, float x, float y, IlvTransformer trf) {
		getBus().movePoint(index, x, y);
	}

	public boolean pointsInBBox() {
		return true;
	}

	public void removePoint(int index, IlvTransformer trf) {
		getBus().removePoint(index);
	}

	/**
	 * The model must be a BusElement. The factory tests for BusElement before NodeElement so that
	 * buses reach this part.
	 */
	private BusElement getBus() {
		return (BusElement) getModel();
	}

	/**
	 * Returns a ConnectionAnchor which is used by connections to determine the
	 * exact location of their source endpoint.
	 * 
	 * @param connection
	 *            the connection figure
	 * @return the source anchor
	 */
	@Override
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		// Every connection gets a fresh anchor on the whole bus polyline, whatever the
		// connection's own offsets are.
		return new BusAnchor(getFigure());
	}

	/**
	 * Returns a ConnectionAnchor which is used by connections to determine the
	 * exact location of their target endpoint.
	 * 
	 * @param connection
	 *            the connection figure
	 * @return the target anchor
	 */
	@Override
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return new BusAnchor(getFigure());
	}

	/**
	 * Returns a ConnectionAnchor which is used by connections to determine the
	 * exact location of their source endpoint.
	 * 
	 * @param request
	 *            the request
	 * @return the source anchor
	 */
	@Override
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// Only source reconnection gets an anchor. For any other request type this returns null.
		if (request.getType() == org.eclipse.gef.RequestConstants.REQ_RECONNECT_SOURCE)
			return new BusAnchor(getFigure());
		return null;
	}

	/**
	 * Returns a ConnectionAnchor which is used by connections to determine the
	 * exact location of their target endpoint.
	 * 
	 * @param request
	 *            the request
	 * @return the target anchor
	 */
	@Override
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		if (request.getType() == org.eclipse.gef.RequestConstants.REQ_RECONNECT_TARGET)
			return new BusAnchor(getFigure());
		return null;
	}
	
	@Override
	protected void refreshVisuals() {
		PointList points = getBus().getPoints();
		// With no point list, the polyline keeps its previous points.
		if (points != null) {
			getFigure().setPoints(points);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#getFigure()
	 */
	@Override
	public Polyline getFigure() {
		// This cast holds because createFigure always returns a Polyline.
		return (Polyline) super.getFigure();
	}

}
