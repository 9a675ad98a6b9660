/*
 * Tests, in the example window, the layout-choice tabs embedded in the graph, link and label
 * global sections. Choosing a configuration in a tab's tree, or a radio button, installs a layout
 * on the window's layout source, lays out the diagram again and records one undoable command.
 * Widgets are driven by firing SWT events on them directly. Helpers find the tree item whose
 * configuration holds a layout of a given class, mimic radio-button clicks, and fetch the control
 * section embedded in a shown global section. One test checks GraphLayoutConfiguration's child
 * lookups with no widgets.
 */
package ilog.views.eclipse.graphlayout.properties.sections.control;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.eclipse.graphlayout.properties.example.ExampleWindowTestBase;
import ilog.views.eclipse.graphlayout.properties.example.LabelElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.properties.sections.AbstractLayoutGlobalPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.GraphLayoutPropertySection;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.link.longlink.IlvLongLinkLayout;
import ilog.views.eclipse.graphlayout.runtime.random.IlvRandomLayout;
import ilog.views.eclipse.graphlayout.runtime.tree.IlvTreeLayout;

import java.util.List;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.junit.jupiter.api.Test;

/**
 * The layout-choice tabs of the global layout sections in the example window, driven through their
 * widgets.
 */
class LayoutControlSectionsTest extends ExampleWindowTestBase {

    @Test
    void applyingTheTreeConfigurationLaysOutWithATreeLayoutAndOneUndoRestores() {
        IlvGraphLayout before = window.getLayoutSource().getGraphLayout();
        // Node bounds before applying, compared after the new layout and again after the undo.
        List<Rectangle> places = nodePlaces();
        apply(controlSection(GraphLayoutControlPropertySection.class), IlvTreeLayout.class);
        assertInstanceOf(IlvTreeLayout.class, window.getLayoutSource().getGraphLayout());
        assertNotEquals(places, nodePlaces());
        window.getCommandStack().undo();
        // Undo restores the same layout object, not a copy.
        assertSame(before, window.getLayoutSource().getGraphLayout());
        assertEquals(places, nodePlaces());
    }

    @Test
    void applyingTheLongLinkConfigurationGivesOrthogonalLinks() {
        apply(controlSection(LinkLayoutControlPropertySection.class), IlvLongLinkLayout.class);
        assertInstanceOf(IlvLongLinkLayout.class, window.getLayoutSource().getLinkLayout());
        for (ConnectionElement link : window.getDiagram().getConnections()) {
            PointList points = linkPoints(link);
            // Every connection must end with exactly four points after the long link layout.
            assertEquals(4, points.size());
            assertOrthogonal(points);
        }
    }

    @Test
    void choosingTheAnnealingLabelLayoutSetsItAndPlacesTheLabels() {
        LabelLayoutControlPropertySection section = controlSection(LabelLayoutControlPropertySection.class);
        // Switching to no label layout first makes the later choice of annealing a real change.
        click(section.getNoLabelLayoutButton(), section.getAnnealingLabelLayoutButton());
        assertNull(window.getLayoutSource().getLabelLayout());
        for (LabelElement label : window.getDiagram().getLabels()) {
            // Moves each label to the origin with size -1 by -1, so a label still at 0, 0
            // afterwards was not placed.
            label.setConstraint(new Rectangle(0, 0, -1, -1));
        }
        click(section.getAnnealingLabelLayoutButton(), section.getNoLabelLayoutButton());
        assertNotNull(window.getLayoutSource().getLabelLayout());
        for (LabelElement label : window.getDiagram().getLabels()) {
            Rectangle place = label.getConstraint();
            assertFalse(place.x == 0 && place.y == 0);
            if (label.getLabeled() instanceof NodeElement) {
                // A node's label must start at or to the right of the node's right edge.
                assertTrue(place.x >= ((NodeElement) label.getLabeled()).getConstraint().right());
            }
        }
    }

    @Test
    void secondInputWhileTheLayoutMatchesNoConfigurationDoesNotThrow() {
        // A random layout matches no configuration in the tree.
        window.getLayoutSource().setGraphLayout(new IlvRandomLayout());
        window.getViewer().select(part(window.getDiagram().getNodes().get(0)));
        // Selecting a node and then the diagram gives the sections a second input while no tree
        // item matches.
        assertDoesNotThrow(() -> window.getViewer().select(window.getDiagramPart()));
        assertTrue(window.getShownSections().stream().anyMatch(GraphLayoutPropertySection.class::isInstance));
        // The control tab's form is still shown after that input.
        assertTrue(controlSection(GraphLayoutControlPropertySection.class).getForm().isVisible());
    }

    @Test
    void theApplyLinkWithNoConfigurationSelectedChangesNothing() {
        IlvGraphLayout before = window.getLayoutSource().getGraphLayout();
        GraphLayoutControlPropertySection section = controlSection(GraphLayoutControlPropertySection.class);
        // With no tree item selected, the apply link has nothing to apply.
        find(section.getForm(), Tree.class, t -> true).deselectAll();
        // The link is activated as the Return key does.
        Event enter = new Event();
        // A KeyDown with a carriage return character activates the hyperlink as the Return key
        // does.
        enter.character = SWT.CR;
        assertDoesNotThrow(() -> find(section.getForm(), ImageHyperlink.class, h -> true).notifyListeners(SWT.KeyDown, enter));
        assertSame(before, window.getLayoutSource().getGraphLayout());
        // An empty undo stack shows that no command was recorded.
        assertFalse(window.getCommandStack().canUndo());
    }

    @Test
    void aConfigurationWithoutChildrenRefusesAnUnknownID() {
        GraphLayoutConfiguration configuration = new GraphLayoutConfiguration("parent");
        // Looking up an unknown id throws IllegalArgumentException before any child is added.
        assertThrows(IllegalArgumentException.class, () -> configuration.getChildConfiguration("child"));
        configuration.addChildConfiguration(new GraphLayoutConfiguration("child"));
        configuration.removeAllChildConfigurations();
        // Removing by id also throws after every child has been removed.
        assertThrows(IllegalArgumentException.class, () -> configuration.removeChildConfigurationUsingID("child"));
    }

    // Selects the first configuration whose layout has the given class and applies it as a
    // double click does.
    private void apply(AbstractGraphLayoutControlPropertySection section, Class<?> layoutClass) {
        // The first Tree under the tab's form holds the configurations.
        Tree tree = find(section.getForm(), Tree.class, t -> true);
        TreeItem item = find(tree.getItems(), layoutClass);
        tree.setSelection(item);
        Event selected = new Event();
        // The Selection event carries the item, as a real click does; the double click that
        // follows applies the selected configuration.
        selected.item = item;
        tree.notifyListeners(SWT.Selection, selected);
        tree.notifyListeners(SWT.MouseDoubleClick, new Event());
    }

    private static TreeItem find(TreeItem[] items, Class<?> layoutClass) {
        for (TreeItem item : items) {
            GraphLayoutConfiguration configuration =
                (GraphLayoutConfiguration) item.getData(AbstractGraphLayoutControlPropertySection.GRAPH_LAYOUT_CONFIGURATION_DATA);
            // A parent is checked before its children, so a matching parent wins over a matching
            // child.
            if (layoutClass.isInstance(configuration.getGraphLayout())) {
                return item;
            }
            // Searches the item's subtree depth first and returns the first match found there.
            TreeItem child = find(item.getItems(), layoutClass);
            if (child != null) {
                return child;
            }
        }
        // No item in this list or below matches the class.
        return null;
    }

    // Selects a radio button as a click does: the other one loses its selection.
    private static void click(Button button, Button other) {
        // setSelection sends no event, so each change is followed by its own Selection event, the
        // losing button first, as SWT sends them for a radio group.
        other.setSelection(false);
        other.notifyListeners(SWT.Selection, new Event());
        button.setSelection(true);
        button.notifyListeners(SWT.Selection, new Event());
    }

    // The control section of the shown global section that embeds one of the given type.
    private <T> T controlSection(Class<T> type) {
        // Each shown section is cast to AbstractLayoutGlobalPropertySection, and get() throws if
        // none of them embeds a control section of the type.
        return type.cast(window.getShownSections().stream()
            .map(s -> ((AbstractLayoutGlobalPropertySection) s).getLayoutControlSection())
            .filter(type::isInstance).findFirst().get());
    }
}
