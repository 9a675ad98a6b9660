// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout, written from the
// plug-in's callers: nodes in levels along the flow direction, links shaped by the link style;
// per node a fixed flag and a preferred level, per link a link style.
package ilog.views.eclipse.graphlayout.runtime.hierarchical;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Places the nodes in levels following the link directions, then shapes the links. Used as a link
 * layout in incremental mode with the fixed node movement mode, it only shapes the links. The
 * values kept for single nodes and links are described by {@link NodeParameters} and
 * {@link LinkParameters}.
 */
public class IlvHierarchicalLayout extends IlvGraphLayout {

    /** Flow direction: levels from left to right. */
    public static final int LEFT_TO_RIGHT = 2;

    /** Flow direction: levels from top to bottom. */
    public static final int TOP_TO_BOTTOM = 8;

    /** Node movement mode: the nodes keep their positions in incremental mode. */
    public static final int FIXED = 3;

    private int flowDirection = TOP_TO_BOTTOM;

    private int globalLinkStyle = POLYLINE_STYLE;

    private boolean incrementalMode;

    private int globalIncrementalNodeMovementMode;

    private boolean recursiveLayoutMode;

    private float horizontalNodeOffset = 30;

    private float verticalNodeOffset = 30;

    @Override
    protected void layout(GraphModel model) {
        boolean horizontal = flowDirection == LEFT_TO_RIGHT;
        if (!incrementalMode || globalIncrementalNodeMovementMode != FIXED) {
            Map<GraphicalEditPart, Integer> levels = computeLevels(model, Collections.<GraphicalEditPart>emptySet());
            Set<GraphicalEditPart> fixed = new HashSet<GraphicalEditPart>();
            for (GraphicalEditPart node : model.getNodes()) {
                Object level = getProperty(node.getModel(), "preferredLevel"); //$NON-NLS-1$
                if (level != null && (Integer) level >= 0) {
                    levels.put(node, (Integer) level);
                }
                if (Boolean.TRUE.equals(getProperty(node.getModel(), "fixed"))) { //$NON-NLS-1$
                    fixed.add(node);
                }
            }
            placeInLevels(model, levels, horizontal,
                    horizontal ? verticalNodeOffset : horizontalNodeOffset,
                    horizontal ? horizontalNodeOffset : verticalNodeOffset, fixed);
        }
        for (ConnectionEditPart link : model.getLinks()) {
            shapeLink(model, link, linkStyle(link, globalLinkStyle), horizontal);
        }
    }

    /**
     * The parameters the layout keeps for a single node, with their default values.
     */
    public static class NodeParameters {

        private boolean fixed;

        private int preferredLevel = -1;

        /**
         * Tells whether the node keeps its position.
         * @return The fixed flag.
         */
        public boolean isFixed() {
            return fixed;
        }

        /**
         * Sets whether the node keeps its position.
         * @param fixed The fixed flag.
         */
        public void setFixed(boolean fixed) {
            this.fixed = fixed;
        }

        /**
         * Gives the level the node is placed in.
         * @return The level from 0, or -1 for the level the links give.
         */
        public int getPreferredLevel() {
            return preferredLevel;
        }

        /**
         * Sets the level the node is placed in.
         * @param preferredLevel The level from 0, or -1 for the level the links give.
         */
        public void setPreferredLevel(int preferredLevel) {
            this.preferredLevel = preferredLevel;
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
     * @return 1 straight, 2 orthogonal, 3 polyline.
     */
    public int getGlobalLinkStyle() {
        return globalLinkStyle;
    }

    /**
     * Sets the link style.
     * @param globalLinkStyle 1 straight, 2 orthogonal, 3 polyline.
     */
    public void setGlobalLinkStyle(int globalLinkStyle) {
        if (this.globalLinkStyle != globalLinkStyle) {
            this.globalLinkStyle = globalLinkStyle;
            fireParameterChanged("globalLinkStyle"); //$NON-NLS-1$
        }
    }

    /**
     * Tells whether the layout keeps the nodes where the node movement mode says.
     * @return The incremental mode.
     */
    public boolean isIncrementalMode() {
        return incrementalMode;
    }

    /**
     * Sets the incremental mode.
     * @param incrementalMode true to honour the node movement mode.
     */
    public void setIncrementalMode(boolean incrementalMode) {
        if (this.incrementalMode != incrementalMode) {
            this.incrementalMode = incrementalMode;
            fireParameterChanged("incrementalMode"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the node movement mode of the incremental mode.
     * @return 3 when the nodes keep their positions.
     */
    public int getGlobalIncrementalNodeMovementMode() {
        return globalIncrementalNodeMovementMode;
    }

    /**
     * Sets the node movement mode of the incremental mode.
     * @param mode 3 when the nodes keep their positions.
     */
    public void setGlobalIncrementalNodeMovementMode(int mode) {
        if (this.globalIncrementalNodeMovementMode != mode) {
            this.globalIncrementalNodeMovementMode = mode;
            fireParameterChanged("globalIncrementalNodeMovementMode"); //$NON-NLS-1$
        }
    }

    /**
     * Tells whether nested graphs are laid out too.
     * @return The recursive layout mode.
     */
    public boolean isRecursiveLayoutMode() {
        return recursiveLayoutMode;
    }

    /**
     * Sets whether nested graphs are laid out too.
     * @param recursiveLayoutMode The recursive layout mode.
     */
    public void setRecursiveLayoutMode(boolean recursiveLayoutMode) {
        if (this.recursiveLayoutMode != recursiveLayoutMode) {
            this.recursiveLayoutMode = recursiveLayoutMode;
            fireParameterChanged("recursiveLayoutMode"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the horizontal gap between nodes.
     * @return The gap.
     */
    public float getHorizontalNodeOffset() {
        return horizontalNodeOffset;
    }

    /**
     * Sets the horizontal gap between nodes.
     * @param horizontalNodeOffset The gap.
     */
    public void setHorizontalNodeOffset(float horizontalNodeOffset) {
        if (this.horizontalNodeOffset != horizontalNodeOffset) {
            this.horizontalNodeOffset = horizontalNodeOffset;
            fireParameterChanged("horizontalNodeOffset"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the vertical gap between nodes.
     * @return The gap.
     */
    public float getVerticalNodeOffset() {
        return verticalNodeOffset;
    }

    /**
     * Sets the vertical gap between nodes.
     * @param verticalNodeOffset The gap.
     */
    public void setVerticalNodeOffset(float verticalNodeOffset) {
        if (this.verticalNodeOffset != verticalNodeOffset) {
            this.verticalNodeOffset = verticalNodeOffset;
            fireParameterChanged("verticalNodeOffset"); //$NON-NLS-1$
        }
    }
}
