package ilog.views.eclipse.graphlayout.properties.preview.editparts;

import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.properties.preview.editpolicies.ConnectionBendpointEditPolicyImpl;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.ModelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RoutingAnimator;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * An editpart corresponding to the ConnectionElement.
 */
public class ConnectionEditPartImpl extends AbstractConnectionEditPart
		implements PropertyChangeListener {

	/**
	 * This is a custom role key, not a GEF constant. Changing the string installs the policy under
	 * a new role instead of replacing the existing one.
	 */
	private static final String SET_ALL_BENDPOINTS_ROLE = "set all bend points policy";
	
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,
				new ConnectionEndpointEditPolicy());
		
        /* BENDPOINT ROLES */
		installEditPolicy(SET_ALL_BENDPOINTS_ROLE,
				new ConnectionBendpointEditPolicyImpl ());
	}

	/**
	 * Notifies this EditPart of its activation in the viewer.
	 */
	@Override
	public void activate() {
		// The guard keeps a repeated activate from registering the listener twice on the model.
		if (!isActive())
			((ModelElement) getModel()).addPropertyChangeListener(this);
		super.activate();
	}

	/**
	 * Notifies this EditPart of its deactivation in the viewer.
	 */
	@Override
	public void deactivate() {
		// The listener is removed before super.deactivate, while isActive still reports true.
		if (isActive())
			((ModelElement) getModel()).removePropertyChangeListener(this);
		super.deactivate();
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Any model property change triggers a full refresh, which re-applies the bendpoints.
		refresh();
	}

	/**
	 * Override refreshVisuals in order to configure the connection to use the
	 * list of bendpoints from the connection model.
	 */
	protected void refreshVisuals() {
		Connection conn = (Connection) getFigure();
		// The bendpoint list becomes the routing constraint, so it takes effect only through the
		// connection's router.
		conn.setRoutingConstraint(((ConnectionElement) getModel())
				.getBendpoints());
	}
	
	protected IFigure createFigure() {
		GraphLayoutPreview preview = (GraphLayoutPreview) getViewer()
				.getProperty(GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY);
		PolylineConnection conn = preview.createConnectionFigure();
		// Route changes are animated through the shared default RoutingAnimator.
		conn.addRoutingListener(RoutingAnimator.getDefault());
		return conn;
	}
}
