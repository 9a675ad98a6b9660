// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout, written from the
// plug-in's callers: nodes in levels along the flow direction, links shaped by the link style.
package ilog.views.eclipse.graphlayout.runtime.hierarchical;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

/**
 * Places the nodes in levels following the link directions, then shapes the links. Used as a link
 * layout in incremental mode with the fixed node movement mode, it only shapes the links.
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
            placeInLevels(model, computeLevels(model), horizontal,
                    horizontal ? verticalNodeOffset : horizontalNodeOffset,
                    horizontal ? horizontalNodeOffset : verticalNodeOffset);
        }
        shapeLinks(model, globalLinkStyle, horizontal);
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
