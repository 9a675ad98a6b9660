/*
 * Runs layout commands on the test diagram through its edit domain's command stack and checks each
 * effect and its undo. Setting a layout goes through a SetGraphLayoutRequest sent to the source's
 * edit part, running a layout uses the default perform-layout command factory, and bend points go
 * through a SetAllBendpointRequest on a link's edit part. Node bounds are stored as copies so the
 * later comparison sees the earlier values.
 */
package ilog.views.eclipse.graphlayout.properties.sections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.events.LayoutChangeEvent;
import ilog.views.eclipse.graphlayout.properties.TestDiagram;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.requests.SetAllBendpointRequest;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.grid.IlvGridLayout;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CommandStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Replacing a layout and re-running it are undoable commands on the diagram's command stack; a
 * link's bend points are set through its request.
 */
class LayoutCommandsTest {

    private final TestDiagram diagram = new TestDiagram();
    /**
     * This is the stack of the edit domain the test diagram attached to its viewer, so commands
     * executed here are undone here.
     */
    private final CommandStack stack = diagram.viewer.getEditDomain().getCommandStack();

    @AfterEach
    void dispose() {
        diagram.dispose();
    }

    @Test
    void setGraphLayoutCommandReplacesTheLayoutAndUndoRestoresIt() {
        IlvGraphLayout old = new IlvGridLayout();
        IlvGraphLayout layout = new IlvHierarchicalLayout();
        diagram.source.setGraphLayout(old);
        List<LayoutChangeEvent> events = new ArrayList<LayoutChangeEvent>();
        // The listener is added after the initial setGraphLayout, so the single expected event
        // comes from the command alone, with the source itself as its origin.
        diagram.source.addLayoutChangeListener(1, events::add);
        SetGraphLayoutRequest request = new SetGraphLayoutRequest();
        request.setLayout(layout);

        stack.execute(diagram.source.getEditPart().getCommand(request));
        assertSame(layout, diagram.source.getGraphLayout());
        assertEquals(1, events.size());
        assertSame(diagram.source, events.get(0).getSource());
        stack.undo();
        assertSame(old, diagram.source.getGraphLayout());
    }

    @Test
    void performLayoutCommandMovesTheNodesAndUndoPutsThemBack() {
        diagram.source.setGraphLayout(new IlvGridLayout());
        List<Rectangle> before = bounds();

        // The assertion needs the grid layout to move at least one node from its initial place;
        // undo must then restore every rectangle exactly.
        stack.execute(new DefaultPerformLayoutCommandFactory().createCommand(diagram.source, 0));
        assertNotEquals(before, bounds());
        stack.undo();
        assertEquals(before, bounds());
    }

    @Test
    void bendPointsSentWithoutReferencesAreSetWhereTheyWereAsked() {
        diagram.source.setGraphLayout(new IlvGridLayout());
        // Executed directly rather than through the stack, since only the later bend-point result
        // is checked.
        new DefaultPerformLayoutCommandFactory().createCommand(diagram.source, 0).execute();
        SetAllBendpointRequest request = new SetAllBendpointRequest();
        // One point at 300,200 is sent with no reference points; the link must end with exactly
        // that one bend point at that location.
        request.setPoints(List.of(new PrecisionPoint(300, 200)));

        diagram.part(diagram.links[0]).getCommand(request).execute();
        diagram.part(diagram.graph).getFigure().validate();
        assertEquals(1, diagram.links[0].getBendpoints().size());
        assertEquals(new Point(300, 200), diagram.links[0].getBendpoints().get(0).getLocation());
    }

    private List<Rectangle> bounds() {
        List<Rectangle> bounds = new ArrayList<Rectangle>();
        for (NodeElement node : diagram.nodes) {
            bounds.add(node.getConstraint().getCopy());
        }
        return bounds;
    }
}
