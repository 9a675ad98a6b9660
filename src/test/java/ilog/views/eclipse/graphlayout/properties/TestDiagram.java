package ilog.views.eclipse.graphlayout.properties;

import ilog.views.eclipse.graphlayout.edit.policies.LayoutPropertyEditPolicy;
import ilog.views.eclipse.graphlayout.edit.policies.LayoutSourceEditPolicy;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.properties.preview.editparts.PreviewEditPartFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A small GEF diagram for tests: the plug-in's preview model and edit parts (three nodes, two
 * links) in a viewer with an edit domain, the layout source installed on the diagram and the
 * layout property policy on its nodes and links.
 */
public final class TestDiagram {

    // The display comes first: the viewer needs it.
    private final Shell shell = new Shell(Display.getDefault());
    private final FormToolkit toolkit = new FormToolkit(Display.getDefault());
    public final GraphicalViewer viewer = new GraphicalViewerImpl();
    public final GraphElement graph = new GraphElement();
    public final NodeElement[] nodes = { new NodeElement(), new NodeElement(), new NodeElement() };
    public final ConnectionElement[] links = {
        new ConnectionElement(nodes[0], nodes[1]), new ConnectionElement(nodes[0], nodes[2]) };
    public final LayoutSourceEditPolicy source = new LayoutSourceEditPolicy();

    public TestDiagram() {
        // The preview's figures take their colours from the preview stored on the viewer.
        viewer.setProperty(GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY,
                           new GraphLayoutPreview(toolkit, shell));
        viewer.setRootEditPart(new ScalableFreeformRootEditPart());
        viewer.setEditPartFactory(new PreviewEditPartFactory());
        viewer.createControl(shell);
        new EditDomain().addViewer(viewer);
        for (NodeElement node : nodes) {
            graph.getNodes().add(node);
        }
        for (ConnectionElement link : links) {
            graph.getConnections().add(link);
        }
        viewer.setContents(graph);
        part(graph).installEditPolicy(EditPolicy.LAYOUT_ROLE, new UndoableXYLayoutEditPolicy());
        part(graph).installEditPolicy(LayoutSourceEditPolicy.ROLE, source);
        for (Object element : new Object[] { nodes[0], nodes[1], nodes[2], links[0], links[1] }) {
            part(element).installEditPolicy(LayoutPropertyEditPolicy.ROLE,
                                            new LayoutPropertyEditPolicy());
        }
    }

    /** The edit part of a model element. */
    public GraphicalEditPart part(Object element) {
        return (GraphicalEditPart) viewer.getEditPartRegistry().get(element);
    }

    /**
     * The host's part: node moves that can be undone (the preview's own moves cannot, since a
     * preview needs no undo).
     */
    private static final class UndoableXYLayoutEditPolicy extends XYLayoutEditPolicy {

        @Override
        protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
            final NodeElement node = (NodeElement) child.getModel();
            final Rectangle bounds = (Rectangle) constraint;
            return new Command() {
                private Rectangle old;

                @Override
                public void execute() {
                    old = node.getConstraint();
                    node.setConstraint(bounds);
                }

                @Override
                public void undo() {
                    node.setConstraint(old);
                }
            };
        }

        @Override
        protected Command getCreateCommand(CreateRequest request) {
            return null;
        }
    }

    public void dispose() {
        shell.dispose();
        toolkit.dispose();
    }
}
