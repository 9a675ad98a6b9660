// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout, written from the plug-in's callers: a
// bean whose setters fire parameter events, copied through its bean properties, attached to a
// GraphModel and performing a plain placement (the layout engine itself is not rebuilt).
package ilog.views.eclipse.graphlayout.runtime;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvPointEditor;
import ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvRectEditor;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorManager;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Base class of the graph and link layouts. Subclasses add their parameters as bean properties
 * whose setters call {@link #fireParameterChanged(String)}, and place the graph in
 * {@link #layout(GraphModel)}. The values a subclass keeps for single nodes and links (see
 * {@link #getProperty(Object, String)}) are described by public nested bean classes, whose fresh
 * instances hold the defaults: its own <code>NodeParameters</code>, and {@link LinkParameters},
 * declared here for the layouts that shape a link by its own style.
 */
public class IlvGraphLayout {

    /** Link style: links without bends. */
    protected static final int STRAIGHT_STYLE = 1;

    /** Link style: links made of horizontal and vertical segments. */
    protected static final int ORTHOGONAL_STYLE = 2;

    /** Link style: links leaving and entering their nodes along the flow, slanted between. */
    protected static final int POLYLINE_STYLE = 3;

    static {
        // The runtime's editors of point and rectangle parameters, found by java.beans for their types.
        PropertyEditorManager.registerEditor(IlvPoint.class, IlvPointEditor.class);
        PropertyEditorManager.registerEditor(IlvRect.class, IlvRectEditor.class);
    }

    /** The attached graph, or null. */
    private GraphModel graphModel;

    /** Whether the layout is performed again when the graph changes. */
    private boolean autoLayout;

    /** The parameter listeners. */
    private final List<GraphLayoutParameterEventListener> listeners = new ArrayList<GraphLayoutParameterEventListener>();

    /** The per-element values. */
    private final ElementValues elementValues = new ElementValues();

    /**
     * Creates a layout with default parameters.
     */
    public IlvGraphLayout() {}

    /**
     * Attaches the layout to a graph.
     * @param model The graph to lay out.
     */
    public void attach(GraphModel model) {
        this.graphModel = model;
    }

    /**
     * Detaches the layout from its graph.
     */
    public void detach() {
        this.graphModel = null;
    }

    /**
     * Gives the attached graph.
     * @return The graph, or null when detached.
     */
    public GraphModel getGraphModel() {
        return graphModel;
    }

    /**
     * Lays out the attached graph, then tells the listeners that the parameters are up to date.
     * @throws IlvGraphLayoutException If no graph is attached.
     */
    public void performLayout() throws IlvGraphLayoutException {
        if (graphModel == null) {
            throw new IlvGraphLayoutException("No graph attached to the layout"); //$NON-NLS-1$
        }
        layout(graphModel);
        fireEvent(new GraphLayoutParameterEvent(this, null, true));
    }

    /**
     * Places the nodes and links of the graph. This base layout leaves the graph unchanged.
     * @param model The attached graph.
     * @throws IlvGraphLayoutException If the graph cannot be laid out.
     */
    protected void layout(GraphModel model) throws IlvGraphLayoutException {}

    /**
     * Gives an independent layout of the same class with the same bean properties and per-element
     * values.
     * @return The copy, not attached.
     */
    public IlvGraphLayout copy() {
        try {
            IlvGraphLayout copy = getClass().getConstructor().newInstance();
            for (PropertyDescriptor pd : Introspector.getBeanInfo(getClass()).getPropertyDescriptors()) {
                if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
                    Object value = pd.getReadMethod().invoke(this);
                    pd.getWriteMethod().invoke(copy, value instanceof IlvGraphLayout ? ((IlvGraphLayout) value).copy() : value);
                }
            }
            elementValues.copyTo(copy.elementValues);
            return copy;
        } catch (ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tells whether the layout is performed again when the graph changes.
     * @return The auto layout flag.
     */
    public boolean isAutoLayout() {
        return autoLayout;
    }

    /**
     * Sets whether the layout is performed again when the graph changes.
     * @param autoLayout The auto layout flag.
     */
    public void setAutoLayout(boolean autoLayout) {
        if (this.autoLayout != autoLayout) {
            this.autoLayout = autoLayout;
            fireParameterChanged("autoLayout"); //$NON-NLS-1$
        }
    }

    /**
     * Gives a per-element value.
     * @param element The element's model object.
     * @param name The parameter name.
     * @return The element's own value, or null when unset.
     */
    public Object getProperty(Object element, String name) {
        return elementValues.get(element, name);
    }

    /**
     * Sets a per-element value and fires a parameter event with its name.
     * @param element The element's model object.
     * @param name The parameter name.
     * @param value The value; null removes it.
     */
    public void setProperty(Object element, String name, Object value) {
        elementValues.set(element, name, value);
        fireParameterChanged(name);
    }

    /**
     * Adds a parameter listener.
     * @param listener The listener.
     */
    public void addGraphLayoutParameterEventListener(GraphLayoutParameterEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a parameter listener.
     * @param listener The listener.
     */
    public void removeGraphLayoutParameterEventListener(GraphLayoutParameterEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that a parameter changed.
     * @param parameterName The bean name of the parameter.
     */
    protected void fireParameterChanged(String parameterName) {
        fireEvent(new GraphLayoutParameterEvent(this, parameterName, false));
    }

    private void fireEvent(GraphLayoutParameterEvent event) {
        for (GraphLayoutParameterEventListener l : new ArrayList<GraphLayoutParameterEventListener>(listeners)) {
            l.parametersUpToDate(event);
        }
    }

    /**
     * The parameters a layout that honours a link's own style keeps for a single link, with their
     * default values.
     */
    public static class LinkParameters {

        private int linkStyle;

        /**
         * Gives the style of the link.
         * @return 0 for the layout's link style, otherwise one of the layout's link styles.
         */
        public int getLinkStyle() {
            return linkStyle;
        }

        /**
         * Sets the style of the link.
         * @param linkStyle 0 for the layout's link style, otherwise one of the layout's link styles.
         */
        public void setLinkStyle(int linkStyle) {
            this.linkStyle = linkStyle;
        }
    }

    /**
     * Gives the style a link is shaped with: its own (see {@link LinkParameters}), or the given one
     * where it has none.
     * @param link The link.
     * @param style The style for links without their own.
     * @return The style.
     */
    protected int linkStyle(ConnectionEditPart link, int style) {
        Object own = getProperty(link.getModel(), "linkStyle"); //$NON-NLS-1$
        return own == null || (Integer) own == 0 ? style : (Integer) own;
    }

    // ---------------------------------------------------------------- placement helpers

    /**
     * Gives the source node of a link.
     * @param link The link.
     * @return Its source edit part.
     */
    protected static GraphicalEditPart source(ConnectionEditPart link) {
        return (GraphicalEditPart) link.getSource();
    }

    /**
     * Gives the target node of a link.
     * @param link The link.
     * @return Its target edit part.
     */
    protected static GraphicalEditPart target(ConnectionEditPart link) {
        return (GraphicalEditPart) link.getTarget();
    }

    /**
     * Moves a node so that its centre is at the given point.
     * @param model The graph.
     * @param node The node.
     * @param cx The centre x.
     * @param cy The centre y.
     */
    protected static void moveCenter(GraphModel model, GraphicalEditPart node, double cx, double cy) {
        Rectangle b = model.getBounds(node);
        model.setLocation(node, (int) Math.round(cx - b.width / 2.0), (int) Math.round(cy - b.height / 2.0));
    }

    /**
     * Gives the largest width or height of the nodes.
     * @param model The graph.
     * @return The largest node side, 0 without nodes.
     */
    protected static int maxNodeSize(GraphModel model) {
        int max = 0;
        for (GraphicalEditPart node : model.getNodes()) {
            Rectangle b = model.getBounds(node);
            max = Math.max(max, Math.max(b.width, b.height));
        }
        return max;
    }

    /**
     * Gives the level of every node along the link directions: roots are at level 0 and every
     * link goes at least one level down, except the links that close a cycle and the links
     * entering a given root, which are ignored.
     * @param model The graph.
     * @param roots The nodes placed as roots whatever links enter them.
     * @return The level of each node.
     */
    protected static Map<GraphicalEditPart, Integer> computeLevels(GraphModel model, Set<GraphicalEditPart> roots) {
        List<GraphicalEditPart> nodes = model.getNodes();
        List<ConnectionEditPart> links = model.getLinks();
        Set<Object> targets = new HashSet<Object>();
        for (ConnectionEditPart link : links) {
            targets.add(target(link));
        }
        targets.removeAll(roots);
        List<GraphicalEditPart> starts = new ArrayList<GraphicalEditPart>();
        for (GraphicalEditPart n : nodes) {
            if (!targets.contains(n)) {
                starts.add(n);
            }
        }
        starts.addAll(nodes);
        // Depth-first search: a link reaching a node still on the search path closes a cycle.
        Map<GraphicalEditPart, Integer> state = new HashMap<GraphicalEditPart, Integer>();
        List<ConnectionEditPart> forward = new ArrayList<ConnectionEditPart>();
        for (GraphicalEditPart n : starts) {
            visit(links, n, state, forward);
        }
        forward.removeIf(link -> roots.contains(target(link)));
        Map<GraphicalEditPart, Integer> levels = new HashMap<GraphicalEditPart, Integer>();
        for (GraphicalEditPart n : nodes) {
            levels.put(n, 0);
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            for (ConnectionEditPart link : forward) {
                int next = levels.get(source(link)) + 1;
                if (levels.get(target(link)) < next) {
                    levels.put(target(link), next);
                    changed = true;
                }
            }
        }
        return levels;
    }

    private static void visit(List<ConnectionEditPart> links, GraphicalEditPart node,
            Map<GraphicalEditPart, Integer> state, List<ConnectionEditPart> forward) {
        if (state.containsKey(node)) {
            return;
        }
        state.put(node, 1);
        for (ConnectionEditPart link : links) {
            if (source(link) == node && target(link) != node) {
                Integer s = state.get(target(link));
                if (s == null || s == 2) {
                    forward.add(link);
                    visit(links, target(link), state, forward);
                }
            }
        }
        state.put(node, 2);
    }

    /**
     * Places the nodes level by level along the flow: levels follow each other separated by
     * levelOffset, the nodes of a level are side by side separated by nodeOffset, centred on a
     * common axis, and ordered by the mean position of their predecessors.
     * @param model The graph.
     * @param levels The level of each node.
     * @param horizontalFlow true for left to right, false for top to bottom.
     * @param nodeOffset The gap between neighbours of a level.
     * @param levelOffset The gap between levels.
     * @param fixed The nodes that keep their positions.
     */
    protected static void placeInLevels(GraphModel model, Map<GraphicalEditPart, Integer> levels,
            boolean horizontalFlow, float nodeOffset, float levelOffset, Set<GraphicalEditPart> fixed) {
        List<ConnectionEditPart> links = model.getLinks();
        List<List<GraphicalEditPart>> rows = new ArrayList<List<GraphicalEditPart>>();
        for (GraphicalEditPart n : model.getNodes()) {
            int level = levels.get(n);
            while (rows.size() <= level) {
                rows.add(new ArrayList<GraphicalEditPart>());
            }
            rows.get(level).add(n);
        }
        Map<GraphicalEditPart, Double> across = new HashMap<GraphicalEditPart, Double>();
        double along = 0;
        for (List<GraphicalEditPart> row : rows) {
            Map<GraphicalEditPart, Double> rank = new HashMap<GraphicalEditPart, Double>();
            for (int i = 0; i < row.size(); i++) {
                double sum = 0;
                int count = 0;
                for (ConnectionEditPart link : links) {
                    if (target(link) == row.get(i) && across.containsKey(source(link))) {
                        sum += across.get(source(link));
                        count++;
                    }
                }
                rank.put(row.get(i), count == 0 ? i * 1e-6 : sum / count + i * 1e-6);
            }
            row.sort(Comparator.comparing(rank::get));
            double breadth = -nodeOffset;
            double depth = 0;
            for (GraphicalEditPart n : row) {
                Rectangle b = model.getBounds(n);
                breadth += (horizontalFlow ? b.height : b.width) + nodeOffset;
                depth = Math.max(depth, horizontalFlow ? b.width : b.height);
            }
            double pos = -breadth / 2;
            for (GraphicalEditPart n : row) {
                Rectangle b = model.getBounds(n);
                double size = horizontalFlow ? b.height : b.width;
                double c = pos + size / 2;
                across.put(n, c);
                if (!fixed.contains(n)) {
                    moveCenter(model, n, horizontalFlow ? along + depth / 2 : c, horizontalFlow ? c : along + depth / 2);
                }
                pos += size + nodeOffset;
            }
            along += depth + levelOffset;
        }
    }

    /**
     * Shapes every link of the graph from the centres of its end nodes.
     * @param model The graph.
     * @param style {@link #STRAIGHT_STYLE}, {@link #ORTHOGONAL_STYLE} (two bends halfway along
     *        the flow) or {@link #POLYLINE_STYLE} (two bends a quarter of the way from each end).
     * @param horizontalFlow true when the flow goes left to right.
     */
    protected static void shapeLinks(GraphModel model, int style, boolean horizontalFlow) {
        for (ConnectionEditPart link : model.getLinks()) {
            shapeLink(model, link, style, horizontalFlow);
        }
    }

    /**
     * Shapes one link from the centres of its end nodes.
     * @param model The graph.
     * @param link The link.
     * @param style The link style, as for {@link #shapeLinks(GraphModel, int, boolean)}.
     * @param horizontalFlow true when the flow goes left to right.
     */
    protected static void shapeLink(GraphModel model, ConnectionEditPart link, int style, boolean horizontalFlow) {
        Point s = model.getBounds(source(link)).getCenter();
        Point t = model.getBounds(target(link)).getCenter();
        List<Point> bends = new ArrayList<Point>();
        if (source(link) != target(link) && (style == ORTHOGONAL_STYLE || style == POLYLINE_STYLE)) {
            double f = style == ORTHOGONAL_STYLE ? 0.5 : 0.25;
            int d = horizontalFlow ? t.x - s.x : t.y - s.y;
            int a = (horizontalFlow ? s.x : s.y) + (int) Math.round(d * f);
            int b = style == ORTHOGONAL_STYLE ? a : (horizontalFlow ? t.x : t.y) - (int) Math.round(d * f);
            bends.add(horizontalFlow ? new Point(a, s.y) : new Point(s.x, a));
            bends.add(horizontalFlow ? new Point(b, t.y) : new Point(t.x, b));
        }
        model.setLinkPoints(link, bends);
    }
}
