package ilog.views.eclipse.graphlayout.properties.preview.editparts;

import ilog.views.eclipse.graphlayout.FreeAnchor;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.properties.preview.editpolicies.GraphicalNodeEditPolicyImpl;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.ModelElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * An editpart corresponding to the NodeElement.
 */
@SuppressWarnings("rawtypes")
public class NodeEditPartImpl extends AbstractGraphicalEditPart implements
		PropertyChangeListener, NodeEditPart {

	/**
	 * Create the figure that represents the node (square or ellipse...).
	 * 
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	@Override
	protected IFigure createFigure() {
		// ELLIPSE selects an ellipse. Every other value, including unknown ones, falls back to a
		// rectangle.
		Shape figure;
		// Shape type of the delegate drives the figure we use.
		switch (getNode().getShape()) {
		// Ellipse shape
		case NodeElement.ELLIPSE:
			figure = ((GraphLayoutPreview) getViewer().getProperty(
					GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY))
					.createEllipseFigure(getNode());
			break;
		// By default, let's make a rectangle
		default:
			figure = ((GraphLayoutPreview) getViewer().getProperty(
					GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY))
					.createRectangleFigure(getNode());
			break;
		}

		// Set this new node constraint so that is fits the node initial
		// position and size.
		Rectangle constraint = new Rectangle(getNode().getConstraint());
		// The constraint is a copy, so the figure's bounds do not share the model's rectangle
		// object.
		figure.setBounds(constraint);

		return figure;
	}

	/**
	 * Only the connection policy is installed here, under the plain key "NodeEditPolicy". Layout
	 * is handled by the parent graph part.
	 */
	@Override
	protected void createEditPolicies() {
		// Layout and delete editPolicies are installed in the DiagramEditPart.
		// Just but a Connection EditPolicy here.
		installEditPolicy("NodeEditPolicy",
				new GraphicalNodeEditPolicyImpl());
	}

	/**
	 * Notifies this EditPart of its activation in the viewer.
	 */
	@Override
	public void activate() {
		// The guard keeps a repeated activate from adding this listener to the node model twice.
		if (!isActive())
			((ModelElement) getModel()).addPropertyChangeListener(this);
		super.activate();
	}

	/**
	 * Notifies this EditPart of its deactivation in the viewer.
	 */
	@Override
	public void deactivate() {
		if (isActive())
			((ModelElement) getModel()).removePropertyChangeListener(this);
		super.deactivate();
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	/**
	 * Refreshing the visuals for a NodeElement means updating the layout
	 * constraint for its figure.
	 */
	@Override
	protected void refreshVisuals() {
		// The copy keeps the parent's layout constraint separate from the model rectangle. Later
		// model edits then take effect only through another refresh. The parent must be a
		// GraphicalEditPart.
		Rectangle rect = new Rectangle(getNode().getConstraint());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this,
				getFigure(), rect);
	}

	private NodeElement getNode() {
		return (NodeElement) getModel();
	}

	/**
	 * Returns the connections for which the node is the source.
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected List<ConnectionElement> getModelSourceConnections() {
		// The model's list is returned as is, not copied.
		return getNode().getSourceConnections();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List<ConnectionElement> getModelTargetConnections() {
		return getNode().getTargetConnections();
	}

	/**
	 * How should the connection will be anchored on the source node.
	 * 
	 * @param connection
	 *            the connection.
	 * @return the anchor to use on the source node.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connection) {
		// Read the relative offset
		String sourceAnchorOffset = ((ConnectionElement) connection.getModel())
				.getSourceAnchorOffset();
		// A null offset gives an anchor with FreeAnchor's default location. A non-null offset is
		// parsed and applied as a location relative to the node figure.
		if (sourceAnchorOffset == null) {
			// If the anchor offset is not defined, use the default anchor => center
			return new FreeAnchor(getFigure());
		} else {
			PrecisionPoint p = FreeAnchor.parseTerminalString(sourceAnchorOffset);

			FreeAnchor freeAnchor = new FreeAnchor(getFigure());
			freeAnchor.setRelativeLocation(p);
			return freeAnchor;
		}
	}

	/**
	 * How should the connection will be anchored on the target node.
	 * 
	 * @param connection
	 *            the connection.
	 * @return the anchor to use on the target node.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connection) {
		// Read the relative offset
		String targetAnchorOffset = ((ConnectionElement) connection.getModel())
				.getTargetAnchorOffset();
		// This mirrors the source side, using the target offset string.
		if (targetAnchorOffset == null) {
			// If the anchor offset is not defined, use the default anchor =>
			// center
			return new FreeAnchor(getFigure());
		} else {
			PrecisionPoint p = FreeAnchor
					.parseTerminalString(targetAnchorOffset);

			FreeAnchor freeAnchor = new FreeAnchor(getFigure());
			freeAnchor.setRelativeLocation(p);
			return freeAnchor;
		}
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getSourceConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// During source reconnection, the anchor follows the mouse in absolute coordinates. The
		// cast is valid because the request type was checked first. Other requests, such as
		// creation, get null.
		if (request.getType() == org.eclipse.gef.RequestConstants.REQ_RECONNECT_SOURCE) {
			FreeAnchor freeAnchor = new FreeAnchor(getFigure());
			Point mouseLocation = ((ReconnectRequest) request).getLocation();
			freeAnchor.setAbsoluteLocation(mouseLocation);
			return freeAnchor;
		}
		return null;
	}

	/**
	 * @see org.eclipse.gef.NodeEditPart#getTargetConnectionAnchor(org.eclipse.gef.Request)
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		// This does the same for target reconnection.
		if (request.getType() == org.eclipse.gef.RequestConstants.REQ_RECONNECT_TARGET) {
			FreeAnchor freeAnchor = new FreeAnchor(getFigure());
			Point mouseLocation = ((ReconnectRequest) request).getLocation();
			freeAnchor.setAbsoluteLocation(mouseLocation);
			return freeAnchor;
		}
		return null;
	}
}
