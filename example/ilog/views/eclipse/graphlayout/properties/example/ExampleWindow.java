package ilog.views.eclipse.graphlayout.properties.example;

import ilog.views.eclipse.graphlayout.BendpointConnectionRouter;
import ilog.views.eclipse.graphlayout.commands.PerformLayoutCommand;
import ilog.views.eclipse.graphlayout.edit.policies.LayoutPropertyEditPolicy;
import ilog.views.eclipse.graphlayout.edit.policies.LayoutSourceEditPolicy;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.annealing.IlvAnnealingLabelLayout;

import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 * The example's window: a GEF viewer showing the example diagram, with Undo and Redo buttons for
 * its command stack, beside the properties pane that shows the plug-in's sections for the
 * viewer's selection. The diagram has the layout source with a hierarchical graph layout, no link
 * layout and an annealing label layout; its nodes, links and labels have the layout property
 * policy.
 */
public final class ExampleWindow {

    private final Shell shell;

    private final ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();

    private final DefaultEditDomain domain = new DefaultEditDomain(null);

    private final ExampleDiagram diagram = ExampleDiagram.create();

    private final LayoutSourceEditPolicy layoutSource = new LayoutSourceEditPolicy();

    private final PropertiesPane pane;

    // The workbench part the sections get as the holder of the viewer.
    private final WorkbenchPart part = new WorkbenchPart() {
        {
            setTitle("Example diagram");
        }

        @Override
        public void createPartControl(Composite parent) {}

        @Override
        public void setFocus() {}
    };

    private ExampleWindow(Display display)
            throws ReflectiveOperationException {
        shell = new Shell(display);
        shell.setText("Graph layout properties example");
        shell.setLayout(new GridLayout());
        SashForm sash = new SashForm(shell, SWT.HORIZONTAL);
        sash.setLayoutData(new GridData(GridData.FILL_BOTH));

        Composite left = new Composite(sash, SWT.NONE);
        GridLayout leftLayout = new GridLayout();
        leftLayout.marginWidth = 0;
        leftLayout.marginHeight = 0;
        left.setLayout(leftLayout);
        ToolBar toolBar = new ToolBar(left, SWT.FLAT);
        ToolItem undo = new ToolItem(toolBar, SWT.PUSH);
        undo.setText("Undo");
        undo.addListener(SWT.Selection, e -> getCommandStack().undo());
        ToolItem redo = new ToolItem(toolBar, SWT.PUSH);
        redo.setText("Redo");
        redo.addListener(SWT.Selection, e -> getCommandStack().redo());
        getCommandStack().addCommandStackListener(e -> {
            undo.setEnabled(getCommandStack().canUndo());
            redo.setEnabled(getCommandStack().canRedo());
        });
        undo.setEnabled(false);
        redo.setEnabled(false);

        pane = new PropertiesPane(sash);

        // As the preview does for its own viewer: the figures take their colours from a preview
        // stored on the viewer, and the links follow their bend points.
        GraphLayoutPreview preview = new GraphLayoutPreview(pane.getWidgetFactory(), new Shell(shell));
        viewer.setProperty(GraphLayoutPreview.GRAPH_LAYOUT_PREVIEW_PROPERTY, preview);
        viewer.setRootEditPart(new ScalableFreeformRootEditPart());
        viewer.setEditPartFactory(new ExampleEditPartFactory());
        viewer.createControl(left).setBackground(preview.getBackgroundColor());
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        domain.addViewer(viewer);
        ConnectionLayer links = (ConnectionLayer) ((ScalableFreeformRootEditPart) viewer.getRootEditPart())
                .getLayer(LayerConstants.CONNECTION_LAYER);
        links.setConnectionRouter(new BendpointConnectionRouter(viewer));
        links.setAntialias(SWT.ON);
        sash.setWeights(new int[] { 1, 1 });

        viewer.setContents(diagram);
        getDiagramPart().installEditPolicy(LayoutSourceEditPolicy.ROLE, layoutSource);
        for (Object part : viewer.getEditPartRegistry().values()) {
            if (part != getDiagramPart() && part != viewer.getRootEditPart()) {
                ((EditPart) part).installEditPolicy(LayoutPropertyEditPolicy.ROLE, new LayoutPropertyEditPolicy());
            }
        }
        layoutSource.setGraphLayout(new IlvHierarchicalLayout());
        layoutSource.setLabelLayout(new IlvAnnealingLabelLayout());

        viewer.addSelectionChangedListener(e -> {
            try {
                pane.selectionChanged(part, (IStructuredSelection) e.getSelection());
            } catch (ReflectiveOperationException x) {
                throw new IllegalStateException(x);
            }
        });
        shell.addDisposeListener(e -> pane.dispose());
    }

    /**
     * Opens the window, lays the diagram out and selects the diagram, without running the SWT
     * event loop.
     * @return The window.
     * @throws ReflectiveOperationException If a section or filter of the pane cannot be created.
     */
    public static ExampleWindow open()
            throws ReflectiveOperationException {
        ExampleWindow window = new ExampleWindow(Display.getDefault());
        window.shell.setSize(1200, 800);
        window.shell.open();
        window.validate();
        new PerformLayoutCommand(window.layoutSource, -1).execute();
        window.validate();
        // The layouts may place nodes left of or above the origin.
        org.eclipse.draw2d.geometry.Rectangle extent = window.getDiagramPart().getFigure().getBounds();
        ((FigureCanvas) window.viewer.getControl()).scrollTo(extent.x, extent.y);
        window.viewer.select(window.getDiagramPart());
        return window;
    }

    /**
     * Runs the SWT event loop until the window is closed.
     */
    public void run() {
        Display display = shell.getDisplay();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }

    /**
     * Closes the window.
     */
    public void close() {
        shell.dispose();
    }

    /**
     * Lays out and paints what changed in the viewer, now.
     */
    public void validate() {
        ((FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performUpdate();
    }

    /**
     * Gives the window's shell.
     * @return The shell.
     */
    public Shell getShell() {
        return shell;
    }

    /**
     * Gives the diagram's viewer.
     * @return The viewer.
     */
    public GraphicalViewer getViewer() {
        return viewer;
    }

    /**
     * Gives the diagram's model.
     * @return The diagram.
     */
    public ExampleDiagram getDiagram() {
        return diagram;
    }

    /**
     * Gives the diagram's edit part, the layout source.
     * @return The top-level edit part.
     */
    public GraphicalEditPart getDiagramPart() {
        return (GraphicalEditPart) viewer.getContents();
    }

    /**
     * Gives the layout source installed on the diagram's edit part.
     * @return The layout source policy.
     */
    public LayoutSourceEditPolicy getLayoutSource() {
        return layoutSource;
    }

    /**
     * Gives the command stack of the viewer's edit domain.
     * @return The command stack.
     */
    public CommandStack getCommandStack() {
        return domain.getCommandStack();
    }

    /**
     * Gives the sections of the properties pane whose tabs are shown.
     * @return The shown sections, in tab order.
     */
    public List<ISection> getShownSections() {
        return pane.getShownSections();
    }
}
