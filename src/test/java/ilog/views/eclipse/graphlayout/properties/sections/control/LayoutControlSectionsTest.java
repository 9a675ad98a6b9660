package ilog.views.eclipse.graphlayout.properties.sections.control;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.eclipse.graphlayout.properties.example.ExampleWindow;
import ilog.views.eclipse.graphlayout.properties.example.LabelElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.properties.sections.AbstractLayoutGlobalPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.GraphLayoutPropertySection;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.link.longlink.IlvLongLinkLayout;
import ilog.views.eclipse.graphlayout.runtime.random.IlvRandomLayout;
import ilog.views.eclipse.graphlayout.runtime.tree.IlvTreeLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The layout-choice tabs of the global layout sections in the example window, driven through their
 * widgets.
 */
class LayoutControlSectionsTest {

    private ExampleWindow window;

    @BeforeEach
    void open() throws Exception {
        window = ExampleWindow.open();
    }

    @AfterEach
    void close() {
        window.close();
    }

    @Test
    void applyingTheTreeConfigurationLaysOutWithATreeLayoutAndOneUndoRestores() {
        IlvGraphLayout before = window.getLayoutSource().getGraphLayout();
        List<Rectangle> places = nodePlaces();
        apply(section(GraphLayoutControlPropertySection.class), IlvTreeLayout.class);
        assertInstanceOf(IlvTreeLayout.class, window.getLayoutSource().getGraphLayout());
        assertNotEquals(places, nodePlaces());
        window.getCommandStack().undo();
        assertSame(before, window.getLayoutSource().getGraphLayout());
        assertEquals(places, nodePlaces());
    }

    @Test
    void applyingTheLongLinkConfigurationGivesOrthogonalLinks() {
        apply(section(LinkLayoutControlPropertySection.class), IlvLongLinkLayout.class);
        assertInstanceOf(IlvLongLinkLayout.class, window.getLayoutSource().getLinkLayout());
        window.validate();
        for (ConnectionElement link : window.getDiagram().getConnections()) {
            PointList points = ((PolylineConnection) part(link).getFigure()).getPoints();
            assertEquals(4, points.size());
            for (int i = 1; i < points.size(); i++) {
                assertTrue(Math.abs(points.getPoint(i).x - points.getPoint(i - 1).x) <= 1
                           || Math.abs(points.getPoint(i).y - points.getPoint(i - 1).y) <= 1);
            }
        }
    }

    @Test
    void choosingTheAnnealingLabelLayoutSetsItAndPlacesTheLabels() {
        LabelLayoutControlPropertySection section = section(LabelLayoutControlPropertySection.class);
        click(section.getNoLabelLayoutButton(), section.getAnnealingLabelLayoutButton());
        assertNull(window.getLayoutSource().getLabelLayout());
        for (LabelElement label : window.getDiagram().getLabels()) {
            label.setConstraint(new Rectangle(0, 0, -1, -1));
        }
        click(section.getAnnealingLabelLayoutButton(), section.getNoLabelLayoutButton());
        assertNotNull(window.getLayoutSource().getLabelLayout());
        for (LabelElement label : window.getDiagram().getLabels()) {
            Rectangle place = label.getConstraint();
            assertFalse(place.x == 0 && place.y == 0);
            if (label.getLabeled() instanceof NodeElement) {
                assertTrue(place.x >= ((NodeElement) label.getLabeled()).getConstraint().right());
            }
        }
    }

    @Test
    void secondInputWhileTheLayoutMatchesNoConfigurationDoesNotThrow() {
        window.getLayoutSource().setGraphLayout(new IlvRandomLayout());
        window.getViewer().select(part(window.getDiagram().getNodes().get(0)));
        assertDoesNotThrow(() -> window.getViewer().select(window.getDiagramPart()));
        assertTrue(window.getShownSections().stream().anyMatch(GraphLayoutPropertySection.class::isInstance));
        assertTrue(section(GraphLayoutControlPropertySection.class).getForm().isVisible());
    }

    // Selects the first configuration whose layout has the given class and applies it as a
    // double click does.
    private void apply(AbstractGraphLayoutControlPropertySection section, Class<?> layoutClass) {
        Tree tree = find(section.getForm(), Tree.class);
        TreeItem item = find(tree.getItems(), layoutClass);
        tree.setSelection(item);
        Event selected = new Event();
        selected.item = item;
        tree.notifyListeners(SWT.Selection, selected);
        tree.notifyListeners(SWT.MouseDoubleClick, new Event());
    }

    private static TreeItem find(TreeItem[] items, Class<?> layoutClass) {
        for (TreeItem item : items) {
            GraphLayoutConfiguration configuration =
                (GraphLayoutConfiguration) item.getData(AbstractGraphLayoutControlPropertySection.GRAPH_LAYOUT_CONFIGURATION_DATA);
            if (layoutClass.isInstance(configuration.getGraphLayout())) {
                return item;
            }
            TreeItem child = find(item.getItems(), layoutClass);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static <T> T find(Control control, Class<T> type) {
        if (type.isInstance(control)) {
            return type.cast(control);
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Selects a radio button as a click does: the other one loses its selection.
    private static void click(Button button, Button other) {
        other.setSelection(false);
        other.notifyListeners(SWT.Selection, new Event());
        button.setSelection(true);
        button.notifyListeners(SWT.Selection, new Event());
    }

    // The control section of the shown global section that embeds one of the given type.
    private <T> T section(Class<T> type) {
        return type.cast(window.getShownSections().stream()
            .map(s -> ((AbstractLayoutGlobalPropertySection) s).getLayoutControlSection())
            .filter(type::isInstance).findFirst().get());
    }

    private GraphicalEditPart part(Object model) {
        return (GraphicalEditPart) window.getViewer().getEditPartRegistry().get(model);
    }

    private List<Rectangle> nodePlaces() {
        List<Rectangle> places = new ArrayList<Rectangle>();
        for (NodeElement node : window.getDiagram().getNodes()) {
            places.add(node.getConstraint().getCopy());
        }
        return places;
    }
}
