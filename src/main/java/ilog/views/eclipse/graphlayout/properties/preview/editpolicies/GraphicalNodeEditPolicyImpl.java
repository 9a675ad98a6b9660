/*
 * Turns reconnect requests into ReconnectEndpointCommand objects and refuses connection creation.
 * Each command gets the connection's model, the node it was dropped on, a flag for the moving end
 * and, when present, the drop point in the coordinates of that end's current anchor owner.
 */
package ilog.views.eclipse.graphlayout.properties.preview.editpolicies;

import ilog.views.eclipse.graphlayout.properties.preview.commands.ReconnectEndpointCommand;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * An edit policy that provides reconnection of connection endpoints.
 */

public class GraphicalNodeEditPolicyImpl extends GraphicalNodeEditPolicy {

	@Override
	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		// A null command tells GEF the request cannot run, so no connection is completed here.
		return null;
	}

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// Likewise, starting a new connection is refused.
		return null;
	}

	@Override
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		// true marks the source end as the one being moved.
		ReconnectEndpointCommand cmd = new ReconnectEndpointCommand(getHost().getViewer(), true);
		if (request.getLocation() != null) {
			// Copying the point keeps the request's own location unchanged by the translation
			// below.
			PrecisionPoint location = new PrecisionPoint(request.getLocation());
			Connection connection = (Connection) request.getConnectionEditPart().getFigure();
			IFigure owner = connection.getSourceAnchor().getOwner();
			// Converts absolute coordinates into ones relative to the figure owning the current
			// source anchor.
			owner.translateToRelative(location);
			cmd.setLocation(location);
		}
		cmd.setConnection((ConnectionElement) request.getConnectionEditPart().getModel());
		cmd.setNode((NodeElement) request.getTarget().getModel());
		return cmd;
	}

	@Override
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		// false selects the target end; the rest mirrors getReconnectSourceCommand.
		ReconnectEndpointCommand cmd = new ReconnectEndpointCommand(getHost().getViewer(), false);
		if (request.getLocation() != null) {
			PrecisionPoint location = new PrecisionPoint(request.getLocation());
			Connection connection = (Connection) request.getConnectionEditPart().getFigure();
			IFigure owner = connection.getTargetAnchor().getOwner();
			owner.translateToRelative(location);
			cmd.setLocation(location);
		}
		cmd.setConnection((ConnectionElement) request.getConnectionEditPart().getModel());
		cmd.setNode((NodeElement) request.getTarget().getModel());
		return cmd;
	}

}
