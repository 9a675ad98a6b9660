/*
 * Each test opens a fresh example window, selects diagram elements and works the editors that
 * customizers built in the shown sections, firing SWT selection events as a user click would.
 * Results are read back from the layout source's graph or label layout, the command stack and the
 * element constraints, so the tests cover the path from widget to layout property to diagram.
 */
package ilog.views.eclipse.graphlayout.properties.sections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.eclipse.graphlayout.properties.example.ExampleWindowTestBase;
import ilog.views.eclipse.graphlayout.properties.example.LabelElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.random.IlvRandomLabelLayout;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;

/**
 * The sections of the selected nodes, links and labels in the example window, driven through their
 * widgets.
 */
class ElementPropertySectionsTest extends ExampleWindowTestBase {

    @Test
    void settingANodeParameterSetsItForBothSelectedNodesAndOneUndoRestoresBoth() {
        List<NodeElement> nodes = window.getDiagram().getNodes();
        select(nodes.get(1), nodes.get(2));
        Button fixed = (Button) editor("fixed");
        fixed.setSelection(true);
        // Setting the selection alone fires no listeners; the explicit Selection event makes the
        // editor write the value, and it lands on both nodes as one command, since a single undo
        // clears both.
        fixed.notifyListeners(SWT.Selection, new Event());
        IlvGraphLayout layout = window.getLayoutSource().getGraphLayout();
        assertEquals(Boolean.TRUE, layout.getProperty(nodes.get(1), "fixed"));
        assertEquals(Boolean.TRUE, layout.getProperty(nodes.get(2), "fixed"));
        window.getCommandStack().undo();
        // After undo the property is absent rather than false, so the command restores the unset
        // state.
        assertNull(layout.getProperty(nodes.get(1), "fixed"));
        assertNull(layout.getProperty(nodes.get(2), "fixed"));
    }

    @Test
    void theTabImageOfAnEarlierSelectionIsDisposedWithTheSection() {
        List<NodeElement> nodes = window.getDiagram().getNodes();
        select(nodes.get(1));
        Image image = section(GraphLayoutNodePropertySection.class).getTabFolder().getItem(0).getImage();
        // The image is taken before a second selection, so the check covers an image from an
        // earlier selection, which must still be disposed once the window closes.
        select(nodes.get(2));
        window.close();
        assertTrue(image.isDisposed());
    }

    @Test
    void nodesWithDifferentValuesShowAMixedValue() {
        List<NodeElement> nodes = window.getDiagram().getNodes();
        window.getLayoutSource().getGraphLayout().setProperty(nodes.get(1), "fixed", Boolean.TRUE);
        select(nodes.get(1), nodes.get(2));
        // Only the first node has fixed set, so the two values differ and the checkbox shows the
        // grayed mixed state instead of either value.
        assertTrue(((Button) editor("fixed")).getGrayed());
    }

    @Test
    void aLinkParameterIsSetOnTheSelectedLinkAndShapesIt() {
        Object link = window.getDiagram().getConnections().get(0);
        select(link);
        choose("linkStyle", "Orthogonal");
        // Choosing the Orthogonal tag stores 2 as the link's linkStyle, and the redrawn figure
        // then has only horizontal or vertical segments.
        assertEquals(2, window.getLayoutSource().getGraphLayout().getProperty(link, "linkStyle"));
        assertOrthogonal(linkPoints(link));
    }

    @Test
    void aNodeLabelParameterIsSetOnTheSelectedLabelAndPlacesIt() {
        LabelElement label = window.getDiagram().getLabels().get(0);
        select(label);
        choose("preferredSide", "Left");
        IlvLabelLayout layout = window.getLayoutSource().getLabelLayout();
        assertEquals(1, layout.getProperty(label, "preferredSide"));
        // The Left tag is stored as 1, and after the label layout runs the label's x lies left of
        // its node's x.
        assertTrue(label.getConstraint().x < ((NodeElement) label.getLabeled()).getConstraint().x);
    }

    @Test
    void nodeSectionIsHiddenForANodeMixedWithALink() {
        select(window.getDiagram().getNodes().get(0), window.getDiagram().getConnections().get(0));
        assertFalse(window.getShownSections().stream().anyMatch(GraphLayoutNodePropertySection.class::isInstance));
    }

    @Test
    void labelSectionsAreHiddenWhenTheLabelLayoutIsNotAnnealing() {
        // With a random label layout set, no section is shown for either the first or the last
        // label.
        window.getLayoutSource().setLabelLayout(new IlvRandomLabelLayout());
        List<LabelElement> labels = window.getDiagram().getLabels();
        select(labels.get(0));
        assertTrue(window.getShownSections().isEmpty());
        select(labels.get(labels.size() - 1));
        assertTrue(window.getShownSections().isEmpty());
    }

    // Selects a choice of a combo as the user does.
    private void choose(String property, String tag) {
        CCombo combo = (CCombo) editor(property);
        combo.select(combo.indexOf(tag));
        combo.notifyListeners(SWT.Selection, new Event());
    }

    // The shown editor of a property of the shown sections.
    private Control editor(String property) {
        // Only visible controls pass, so a row tagged with the same property in a hidden section
        // is passed over; a missing editor fails with the property name.
        Control editor = editor(window.getShell(), property, Control::isVisible);
        assertTrue(editor != null, property);
        return editor;
    }
}
