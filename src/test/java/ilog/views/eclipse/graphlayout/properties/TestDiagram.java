package ilog.views.eclipse.graphlayout.properties;

import ilog.views.eclipse.graphlayout.edit.policies.LayoutPropertyEditPolicy;
import ilog.views.eclipse.graphlayout.edit.policies.LayoutSourceEditPolicy;
import ilog.views.eclipse.graphlayout.properties.example.ExampleDiagram;
import ilog.views.eclipse.graphlayout.properties.example.ExampleEditPartFactory;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A small GEF diagram for tests: three nodes and two links with the example host's edit parts
 * (the preview's, with moves that can be undone) in a viewer with an edit domain, the layout
 * source installed on the diagram and the layout property policy on its nodes and links.
 */
public final class TestDiagram {

    // The display comes first: the viewer needs it.
    private final Shell shell = new Shell(Display.getDefault());
    private final FormToolkit toolkit = new FormToolkit(Display.getDefault());
    public final GraphicalViewer viewer = new GraphicalViewerImpl();
    public final ExampleDiagram graph = new ExampleDiagram();
    public final NodeElement[] nodes = { new NodeElement(), new NodeElement(), new NodeElement() };
    public final ConnectionElement[] links = {
        new ConnectionElement(nodes[0], nodes[1]), new ConnectionElement(nodes[0], nodes[2]) };
    public final LayoutSourceEditPolicy source = new LayoutSourceEditPolicy();

    public TestDiagram() {
        // The preview's figures take their colours from the preview stored on the viewer.
        viewer.setProperty(GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY,
                           new GraphLayoutPreview(toolkit, shell));
        viewer.setRootEditPart(new ScalableFreeformRootEditPart());
        viewer.setEditPartFactory(new ExampleEditPartFactory());
        viewer.createControl(shell);
        new EditDomain().addViewer(viewer);
        for (NodeElement node : nodes) {
            graph.getNodes().add(node);
        }
        for (ConnectionElement link : links) {
            graph.getConnections().add(link);
        }
        viewer.setContents(graph);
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

    public void dispose() {
        shell.dispose();
        toolkit.dispose();
    }
}
