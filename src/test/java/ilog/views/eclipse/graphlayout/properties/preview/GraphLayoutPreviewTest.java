/*
 * Drives the preview with configurations holding a real or a failing layout and inspects the
 * sample graph it lays out. The configuration's graph supplier writes the graph it creates into a
 * one-slot array, so the helper can return the very graph the preview laid out. One test checks
 * that most links follow the hierarchical flow direction; the other checks that a failing layout
 * both surfaces as a PreviewLayoutException and reaches the platform log or standard error.
 */
package ilog.views.eclipse.graphlayout.properties.preview;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.HierarchicalGraphFactory;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The preview lays its sample graph out with a copy of the configuration's layout.
 */
class GraphLayoutPreviewTest {

    private final Shell shell = new Shell(Display.getDefault());

    @AfterEach
    void dispose() {
        shell.dispose();
    }

    /** A layout that always fails. */
    public static class FailingLayout extends IlvGraphLayout {
        @Override
        public void performLayout() throws IlvGraphLayoutException {
            throw new IlvGraphLayoutException("failed");
        }
    }

    /** Shows the hierarchical sample graph laid out by a copy of the layout; gives the graph. */
    private GraphElement preview(IlvGraphLayout layout) {
        // A lambda cannot assign a local variable, so the created graph is captured through this
        // array slot; it stays null if setContents never calls the supplier.
        GraphElement[] graph = new GraphElement[1];
        GraphLayoutPreview preview = new GraphLayoutPreview(new FormToolkit(shell.getDisplay()), shell);
        preview.setContents(new GraphLayoutPreviewConfiguration("id",
                () -> graph[0] = new HierarchicalGraphFactory().createGraph(), layout));
        return graph[0];
    }

    @Test
    void hierarchicalPreviewFollowsFlowDirection() {
        for (int flow : new int[] { 8, 2 }) {
            IlvHierarchicalLayout layout = new IlvHierarchicalLayout();
            layout.setFlowDirection(flow);
            GraphElement graph = preview(layout);
            int along = 0;
            for (ConnectionElement c : graph.getConnections()) {
                Point s = c.getSource().getConstraint().getCenter();
                Point t = c.getTarget().getConstraint().getCenter();
                // For flow 8 a link counts when its target's center has a larger y than its
                // source's, that is lower on screen; for flow 2 when the target's center lies
                // further right.
                along += (flow == 8 ? t.y > s.y : t.x > s.x) ? 1 : 0;
            }
            // Only the links closing a cycle of the sample graph go against the flow.
            assertTrue(along >= graph.getConnections().size() - 3, flow + ": " + along);
        }
    }

    @Test
    void layoutFailureIsLoggedAndThrown() {
        StringBuilder log = new StringBuilder();
        ILogListener listener = (status, plugin) -> log.append(status.getCode()).append(status.getMessage());
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream oldErr = System.err;
        System.setErr(new PrintStream(err, true));
        // The log listener is only registered when the platform runs; otherwise the failure is
        // expected on standard error, which is captured too, and both sources are joined into one
        // buffer before the checks.
        if (Platform.isRunning()) {
            Platform.addLogListener(listener);
        }
        try {
            assertThrows(PreviewLayoutException.class, () -> preview(new FailingLayout()));
        } finally {
            System.setErr(oldErr);
            if (Platform.isRunning()) {
                Platform.removeLogListener(listener);
            }
        }
        log.append(err);
        // The status code and the localized message may arrive by either route, so each is
        // searched in the combined text.
        assertTrue(log.indexOf("15554") >= 0, log.toString());
        assertTrue(log.indexOf(PreviewMessages.GraphLayoutPreview_PreviewLayoutFailureErrorMessage) >= 0, log.toString());
    }
}
