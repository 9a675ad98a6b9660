package ilog.views.eclipse.graphlayout.properties.preview.editpolicies;

import ilog.views.eclipse.graphlayout.properties.preview.commands.SetConnectionBendpointsCommand;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.requests.SetAllBendpointRequest;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/**
 * Edit policy that handles setting all bendpoints of a connection.
 */
public class ConnectionBendpointEditPolicyImpl extends GraphicalEditPolicy {

	@Override
	public Command getCommand(Request request) {
		// Only requests whose type is exactly "Set All Bendpoints" are handled here, and such
		// requests are cast to SetAllBendpointRequest. Every other type goes to the superclass.
		return ("Set All Bendpoints".equals(request.getType())) ? getSetBendpointCommand((SetAllBendpointRequest) request) //$NON-NLS-1$
				: super.getCommand(request);
	}

	/**
	 * Returns a command that will set the bendpoints of a connection.
	 * 
	 * @param request
	 *            The corresponding request.
	 * @return A newly created command that can set all the bendpoints of the
	 *         target connection.
	 */
	protected Command getSetBendpointCommand(SetAllBendpointRequest request) {
		SetConnectionBendpointsCommand cmd;
		// The variant with source and target references is used only when both are present. If
		// either is null, only the points are passed on.
		if (request.getSourceReference() != null && request.getTargetReference() != null) {
			cmd = new SetConnectionBendpointsCommand(getHost().getViewer(), getConnection(), request.getPoints(),
					request.getSourceReference(), request.getTargetReference());
		} else {
			cmd = new SetConnectionBendpointsCommand(getHost().getViewer(), getConnection(), request.getPoints());
		}
		return cmd;
	}

	/**
	 * Returns the target connection model.
	 * 
	 * @return The target connection model.
	 */
	private ConnectionElement getConnection() {
		// The host's model is expected to be a ConnectionElement; any other model makes this cast
		// throw.
		return (ConnectionElement) getHost().getModel();
	}

}
