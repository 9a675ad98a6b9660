// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.tree.IlvTreeLayout, written from the plug-in's callers:
// a spanning tree of the links placed in levels, circles (radial), balloons or tipped over; per
// node a root flag, per link a link style.
package ilog.views.eclipse.graphlayout.runtime.tree;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Places a tree along the link directions. Layout modes 2 and 3 put each level on a circle around
 * the roots, 7 puts the children of each node on a circle around it, 4, 5, 6 and 10 tip the
 * children over into an indented column; the other modes place the levels along the flow. The
 * values kept for single nodes and links are described by {@link NodeParameters} and
 * {@link LinkParameters}.
 */
public class IlvTreeLayout extends IlvGraphLayout {

    private int flowDirection = 8;

    private int globalLinkStyle = STRAIGHT_STYLE;

    private int layoutMode;

    private int globalAlignment;

    private float siblingOffset = 20;

    private float parentChildOffset = 40;

    @Override
    protected void layout(GraphModel model) {
        Set<GraphicalEditPart> preferredRoots = new HashSet<GraphicalEditPart>();
        for (GraphicalEditPart n : model.getNodes()) {
            if (Boolean.TRUE.equals(getProperty(n.getModel(), "root"))) { //$NON-NLS-1$
                preferredRoots.add(n);
            }
        }
        Map<GraphicalEditPart, Integer> levels = computeLevels(model, preferredRoots);
        boolean horizontal = flowDirection == 2;
        if (layoutMode == 2 || layoutMode == 3 || layoutMode == 7 || layoutMode == 4 || layoutMode == 5
                || layoutMode == 6 || layoutMode == 10) {
            // Spanning tree: each node hangs under its first parent one level up.
            Map<GraphicalEditPart, List<GraphicalEditPart>> children = new HashMap<GraphicalEditPart, List<GraphicalEditPart>>();
            Map<GraphicalEditPart, GraphicalEditPart> parent = new HashMap<GraphicalEditPart, GraphicalEditPart>();
            for (GraphicalEditPart n : model.getNodes()) {
                children.put(n, new ArrayList<GraphicalEditPart>());
            }
            for (ConnectionEditPart link : model.getLinks()) {
                GraphicalEditPart t = target(link);
                if (!parent.containsKey(t) && levels.get(t) == levels.get(source(link)) + 1) {
                    parent.put(t, source(link));
                    children.get(source(link)).add(t);
                }
            }
            List<GraphicalEditPart> roots = new ArrayList<GraphicalEditPart>();
            for (GraphicalEditPart n : model.getNodes()) {
                if (!parent.containsKey(n)) {
                    roots.add(n);
                }
            }
            double step = maxNodeSize(model) + parentChildOffset;
            List<GraphicalEditPart> order = new ArrayList<GraphicalEditPart>();
            for (GraphicalEditPart r : roots) {
                preorder(children, r, order);
            }
            if (layoutMode == 7) {
                for (int i = 0; i < roots.size(); i++) {
                    balloon(model, children, roots.get(i), i * 6 * step, 0, 0, 2 * Math.PI, 2 * step);
                }
            } else if (layoutMode == 2 || layoutMode == 3) {
                int shift = roots.size() > 1 ? 1 : 0;
                Map<Integer, List<GraphicalEditPart>> rings = new HashMap<Integer, List<GraphicalEditPart>>();
                for (GraphicalEditPart n : order) {
                    rings.computeIfAbsent(levels.get(n) + shift, k -> new ArrayList<GraphicalEditPart>()).add(n);
                }
                for (Map.Entry<Integer, List<GraphicalEditPart>> ring : rings.entrySet()) {
                    List<GraphicalEditPart> ns = ring.getValue();
                    for (int i = 0; i < ns.size(); i++) {
                        double a = 2 * Math.PI * i / ns.size();
                        moveCenter(model, ns.get(i), ring.getKey() * step * Math.cos(a), ring.getKey() * step * Math.sin(a));
                    }
                }
            } else {
                double y = 0;
                for (GraphicalEditPart n : order) {
                    int depth = 0;
                    for (GraphicalEditPart p = parent.get(n); p != null; p = parent.get(p)) {
                        depth++;
                    }
                    model.setLocation(n, (int) Math.round(depth * step / 2), (int) Math.round(y));
                    y += model.getBounds(n).height + siblingOffset;
                }
            }
            shapeTreeLinks(model, layoutMode == 2 || layoutMode == 3 || layoutMode == 7 ? STRAIGHT_STYLE : globalLinkStyle, horizontal);
        } else {
            placeInLevels(model, levels, horizontal, siblingOffset, parentChildOffset, Collections.<GraphicalEditPart>emptySet());
            shapeTreeLinks(model, globalLinkStyle, horizontal);
        }
    }

    // Shapes the links with the given style, or with their own where they have one.
    private void shapeTreeLinks(GraphModel model, int style, boolean horizontal) {
        for (ConnectionEditPart link : model.getLinks()) {
            shapeLink(model, link, linkStyle(link, style), horizontal);
        }
    }

    /**
     * The parameters the layout keeps for a single node, with their default values.
     */
    public static class NodeParameters {

        private boolean root;

        /**
         * Tells whether the node is placed as a root, whatever links enter it.
         * @return The root flag.
         */
        public boolean isRoot() {
            return root;
        }

        /**
         * Sets whether the node is placed as a root, whatever links enter it.
         * @param root The root flag.
         */
        public void setRoot(boolean root) {
            this.root = root;
        }
    }

    private static void preorder(Map<GraphicalEditPart, List<GraphicalEditPart>> children, GraphicalEditPart n,
            List<GraphicalEditPart> order) {
        order.add(n);
        for (GraphicalEditPart c : children.get(n)) {
            preorder(children, c, order);
        }
    }

    private static void balloon(GraphModel model, Map<GraphicalEditPart, List<GraphicalEditPart>> children,
            GraphicalEditPart n, double cx, double cy, double from, double span, double radius) {
        moveCenter(model, n, cx, cy);
        List<GraphicalEditPart> cs = children.get(n);
        for (int i = 0; i < cs.size(); i++) {
            double a = from + span * (i + 0.5) / cs.size();
            balloon(model, children, cs.get(i), cx + radius * Math.cos(a), cy + radius * Math.sin(a),
                    a - Math.PI / 2, Math.PI, radius * 0.6);
        }
    }

    /**
     * Gives the flow direction.
     * @return 2 left to right, 8 top to bottom.
     */
    public int getFlowDirection() {
        return flowDirection;
    }

    /**
     * Sets the flow direction.
     * @param flowDirection 2 left to right, 8 top to bottom.
     */
    public void setFlowDirection(int flowDirection) {
        if (this.flowDirection != flowDirection) {
            this.flowDirection = flowDirection;
            fireParameterChanged("flowDirection"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the link style.
     * @return 1 straight, 2 orthogonal.
     */
    public int getGlobalLinkStyle() {
        return globalLinkStyle;
    }

    /**
     * Sets the link style.
     * @param globalLinkStyle 1 straight, 2 orthogonal.
     */
    public void setGlobalLinkStyle(int globalLinkStyle) {
        if (this.globalLinkStyle != globalLinkStyle) {
            this.globalLinkStyle = globalLinkStyle;
            fireParameterChanged("globalLinkStyle"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the layout mode.
     * @return 2, 3 radial; 4, 5, 6, 10 tip over; 7 balloon; other values levels.
     */
    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Sets the layout mode.
     * @param layoutMode 2, 3 radial; 4, 5, 6, 10 tip over; 7 balloon; other values levels.
     */
    public void setLayoutMode(int layoutMode) {
        if (this.layoutMode != layoutMode) {
            this.layoutMode = layoutMode;
            fireParameterChanged("layoutMode"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the alignment of the parents over their children.
     * @return The alignment code.
     */
    public int getGlobalAlignment() {
        return globalAlignment;
    }

    /**
     * Sets the alignment of the parents over their children; this placement centres them.
     * @param globalAlignment The alignment code.
     */
    public void setGlobalAlignment(int globalAlignment) {
        if (this.globalAlignment != globalAlignment) {
            this.globalAlignment = globalAlignment;
            fireParameterChanged("globalAlignment"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the gap between siblings.
     * @return The gap.
     */
    public float getSiblingOffset() {
        return siblingOffset;
    }

    /**
     * Sets the gap between siblings.
     * @param siblingOffset The gap.
     */
    public void setSiblingOffset(float siblingOffset) {
        if (this.siblingOffset != siblingOffset) {
            this.siblingOffset = siblingOffset;
            fireParameterChanged("siblingOffset"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the gap between a parent and its children.
     * @return The gap.
     */
    public float getParentChildOffset() {
        return parentChildOffset;
    }

    /**
     * Sets the gap between a parent and its children.
     * @param parentChildOffset The gap.
     */
    public void setParentChildOffset(float parentChildOffset) {
        if (this.parentChildOffset != parentChildOffset) {
            this.parentChildOffset = parentChildOffset;
            fireParameterChanged("parentChildOffset"); //$NON-NLS-1$
        }
    }
}
