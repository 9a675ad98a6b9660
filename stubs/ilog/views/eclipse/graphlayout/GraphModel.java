// Stand-in for the missing host plug-in class ilog.views.eclipse.graphlayout.GraphModel, written
// from the plug-in's callers: adapts a grapher edit part to the layouts and applies their results
// by sending GEF requests to the edit parts and executing the commands they return.
package ilog.views.eclipse.graphlayout;

import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.requests.SetAllBendpointRequest;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * The graph seen by the layouts: the nodes and labels are the children of a grapher edit part,
 * the links the connections between those nodes. Coordinates are those of the grapher's layout
 * constraints.
 */
public class GraphModel {

    private final IGrapherEditPart grapher;

    private final boolean undoable;

    /** The executed commands, oldest first, kept when undoable. */
    private final List<Command> executed = new ArrayList<Command>();

    /**
     * Creates the graph of a grapher.
     * @param grapher The grapher edit part.
     * @param undoable Whether the executed commands are kept for {@link #undo()}.
     */
    public GraphModel(IGrapherEditPart grapher, boolean undoable) {
        this.grapher = grapher;
        this.undoable = undoable;
    }

    /**
     * Gives the grapher.
     * @return The grapher edit part.
     */
    public IGrapherEditPart getGrapher() {
        return grapher;
    }

    /**
     * Gives the nodes: the children of the grapher that are not labels.
     * @return The node edit parts.
     */
    public List<GraphicalEditPart> getNodes() {
        List<GraphicalEditPart> nodes = new ArrayList<GraphicalEditPart>();
        for (Object child : grapher.getChildren()) {
            if (child instanceof GraphicalEditPart && !(child instanceof ILabelEditPart)) {
                nodes.add((GraphicalEditPart) child);
            }
        }
        return nodes;
    }

    /**
     * Gives the links: the connections from a node to a node.
     * @return The connection edit parts.
     */
    public List<ConnectionEditPart> getLinks() {
        List<GraphicalEditPart> nodes = getNodes();
        List<ConnectionEditPart> links = new ArrayList<ConnectionEditPart>();
        for (GraphicalEditPart node : nodes) {
            for (Object c : node.getSourceConnections()) {
                if (nodes.contains(((ConnectionEditPart) c).getTarget())) {
                    links.add((ConnectionEditPart) c);
                }
            }
        }
        return links;
    }

    /**
     * Gives the labels: the children of the grapher that are labels.
     * @return The label edit parts.
     */
    public List<ILabelEditPart> getLabels() {
        List<ILabelEditPart> labels = new ArrayList<ILabelEditPart>();
        for (Object child : grapher.getChildren()) {
            if (child instanceof ILabelEditPart) {
                labels.add((ILabelEditPart) child);
            }
        }
        return labels;
    }

    /**
     * Gives the bounds of a node or label: its layout constraint where it has one, with the
     * figure's size where the constraint leaves it free.
     * @param part The node or label edit part.
     * @return A new rectangle in the grapher's coordinates.
     */
    public Rectangle getBounds(GraphicalEditPart part) {
        IFigure figure = part.getFigure();
        Rectangle bounds = figure.getBounds().getCopy();
        Object constraint = figure.getParent() == null || figure.getParent().getLayoutManager() == null ? null
                : figure.getParent().getLayoutManager().getConstraint(figure);
        if (constraint instanceof Rectangle) {
            Rectangle r = (Rectangle) constraint;
            bounds.setLocation(r.x, r.y);
            bounds.width = r.width > 0 ? r.width : bounds.width;
            bounds.height = r.height > 0 ? r.height : bounds.height;
        }
        return bounds;
    }

    /**
     * Moves a node or label: sends it a move request and executes the returned command.
     * @param part The node or label edit part.
     * @param x The new x in the grapher's coordinates.
     * @param y The new y in the grapher's coordinates.
     */
    public void setLocation(GraphicalEditPart part, int x, int y) {
        IFigure figure = part.getFigure();
        // The layout policy moves the figure's current bounds by the delta, so the figures must
        // show their latest constraints; the delta is in absolute coordinates.
        figure.getParent().validate();
        Rectangle bounds = getBounds(part);
        PrecisionPoint from = new PrecisionPoint(bounds.x, bounds.y);
        PrecisionPoint to = new PrecisionPoint(x, y);
        figure.translateToAbsolute(from);
        figure.translateToAbsolute(to);
        ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
        request.setEditParts(part);
        request.setMoveDelta(new PrecisionPoint(to.preciseX - from.preciseX, to.preciseY - from.preciseY));
        execute(part, request);
    }

    /**
     * Sets the bend points of a link: sends it a "Set All Bendpoints" request, with the centres
     * of its end nodes as references, and executes the returned command.
     * @param link The connection edit part.
     * @param bendPoints The bend points, from source to target, in the grapher's coordinates.
     */
    public void setLinkPoints(ConnectionEditPart link, List<Point> bendPoints) {
        List<PrecisionPoint> points = new ArrayList<PrecisionPoint>();
        for (Point p : bendPoints) {
            points.add(new PrecisionPoint(p));
        }
        SetAllBendpointRequest request = new SetAllBendpointRequest();
        request.setPoints(points);
        request.setSourceReference(getBounds((GraphicalEditPart) link.getSource()).getCenter());
        request.setTargetReference(getBounds((GraphicalEditPart) link.getTarget()).getCenter());
        execute(link, request);
    }

    private void execute(GraphicalEditPart part, Request request) {
        Command command = part.getCommand(request);
        if (command != null && command.canExecute()) {
            command.execute();
            if (undoable) {
                executed.add(command);
            }
        }
    }

    /**
     * Undoes, newest first, the undoable commands executed so far.
     */
    public void undo() {
        for (int i = executed.size() - 1; i >= 0; i--) {
            if (executed.get(i).canUndo()) {
                executed.get(i).undo();
            }
        }
    }

    /**
     * Redoes, oldest first, the commands undone by {@link #undo()}.
     */
    public void redo() {
        for (Command command : executed) {
            if (command.canUndo()) {
                command.redo();
            }
        }
    }

    /**
     * Releases the graph. The adapter holds no listener or resource; the recorded commands stay
     * available to {@link #undo()} and {@link #redo()}.
     */
    public void dispose() {}
}
