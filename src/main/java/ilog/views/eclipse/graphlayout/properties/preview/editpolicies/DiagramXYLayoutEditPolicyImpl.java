package ilog.views.eclipse.graphlayout.properties.preview.editpolicies;

import ilog.views.eclipse.graphlayout.properties.preview.commands.SetNodeLayoutConstraintCommand;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * An edit policy that handles all requests for the children of the diagram part. The model of this EditPart is a
 * <i>composite</i> graph.
 */
public class DiagramXYLayoutEditPolicyImpl extends XYLayoutEditPolicy {

	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// The child's model must be a NodeElement and the constraint a Rectangle, otherwise the
		// casts below throw ClassCastException.
		SetNodeLayoutConstraintCommand command = new SetNodeLayoutConstraintCommand();
		command.setNode((NodeElement) child.getModel());
		command.setNewConstraint((Rectangle) constraint);
		return command;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		// A null command means creation requests are never executable through this policy.
		return null;
	}

}
