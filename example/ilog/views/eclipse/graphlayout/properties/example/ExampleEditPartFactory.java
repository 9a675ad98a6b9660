package ilog.views.eclipse.graphlayout.properties.example;

import ilog.views.eclipse.graphlayout.properties.preview.editparts.ConnectionEditPartImpl;
import ilog.views.eclipse.graphlayout.properties.preview.editparts.GraphEditPartImpl;
import ilog.views.eclipse.graphlayout.properties.preview.editparts.PreviewEditPartFactory;
import ilog.views.eclipse.graphlayout.properties.preview.editpolicies.ConnectionBendpointEditPolicyImpl;
import ilog.views.eclipse.graphlayout.properties.preview.editpolicies.DiagramXYLayoutEditPolicyImpl;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.requests.SetAllBendpointRequest;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;

/**
 * The preview's edit parts, with what the example's diagram needs in addition: the diagram part
 * lists the labels among its children, and moving a node or label and setting the bend points of
 * a link can be undone (the preview's commands cannot), so the command stack undoes a layout.
 */
public class ExampleEditPartFactory extends PreviewEditPartFactory {

    // The role under which ConnectionEditPartImpl installs its bend point policy.
    private static final String SET_ALL_BENDPOINTS_ROLE = "set all bend points policy";

    @Override
    protected EditPart getPartForElement(Object model) {
        if (model instanceof ExampleDiagram) {
            return new DiagramEditPart();
        }
        if (model instanceof LabelElement) {
            return new LabelEditPart();
        }
        if (model instanceof ConnectionElement) {
            return new LinkEditPart();
        }
        return super.getPartForElement(model);
    }

    /**
     * The diagram's part: its children are the nodes, then the labels.
     */
    static class DiagramEditPart extends GraphEditPartImpl {

        @Override
        protected List<NodeElement> getModelChildren() {
            List<NodeElement> children = new ArrayList<NodeElement>(super.getModelChildren());
            children.addAll(((ExampleDiagram) getModel()).getLabels());
            return children;
        }

        @Override
        protected void createEditPolicies() {
            installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramXYLayoutEditPolicyImpl() {
                @Override
                protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
                    return new SetConstraintCommand((NodeElement) child.getModel(), (Rectangle) constraint);
                }
            });
        }
    }

    /**
     * A link's part whose bend point changes can be undone.
     */
    static class LinkEditPart extends ConnectionEditPartImpl {

        @Override
        protected void createEditPolicies() {
            super.createEditPolicies();
            installEditPolicy(SET_ALL_BENDPOINTS_ROLE, new ConnectionBendpointEditPolicyImpl() {
                @Override
                protected Command getSetBendpointCommand(SetAllBendpointRequest request) {
                    return new SetBendpointsCommand((ConnectionElement) getHost().getModel(),
                                                    super.getSetBendpointCommand(request));
                }
            });
        }
    }

    /**
     * Sets the constraint of a node or label; undo puts the previous one back.
     */
    private static class SetConstraintCommand extends Command {
        private final NodeElement element;
        private final Rectangle constraint;
        private Rectangle oldConstraint;

        SetConstraintCommand(NodeElement element, Rectangle constraint) {
            this.element = element;
            this.constraint = constraint;
        }

        @Override
        public void execute() {
            oldConstraint = element.getConstraint();
            element.setConstraint(constraint);
        }

        @Override
        public void undo() {
            element.setConstraint(oldConstraint);
        }
    }

    /**
     * Runs the preview's command setting the bend points of a link; undo puts the previous ones
     * back.
     */
    private static class SetBendpointsCommand extends Command {
        private final ConnectionElement link;
        private final Command set;
        private List<Bendpoint> oldBendpoints;

        SetBendpointsCommand(ConnectionElement link, Command set) {
            this.link = link;
            this.set = set;
        }

        @Override
        public void execute() {
            oldBendpoints = link.getBendpoints();
            set.execute();
        }

        @Override
        public void undo() {
            link.setBendpoints(oldBendpoints);
        }
    }
}
