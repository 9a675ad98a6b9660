// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.grid.IlvGridLayout, written from the plug-in's
// callers: the nodes in the cells of a grid, row after row.
package ilog.views.eclipse.graphlayout.runtime.grid;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.List;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Places the nodes row after row in grid cells of horizontalGridOffset by verticalGridOffset,
 * each node at the top-left corner of its cell inside the margins.
 */
public class IlvGridLayout extends IlvGraphLayout {

    private float horizontalGridOffset = 40;

    private float verticalGridOffset = 40;

    private float leftMargin = 5;

    private float rightMargin = 5;

    private float topMargin = 5;

    private float bottomMargin = 5;

    private int maxNumberOfNodesPerRow = 0;

    @Override
    protected void layout(GraphModel model) {
        List<GraphicalEditPart> nodes = model.getNodes();
        int columns = maxNumberOfNodesPerRow > 0 ? maxNumberOfNodesPerRow : (int) Math.ceil(Math.sqrt(nodes.size()));
        for (int i = 0; i < nodes.size(); i++) {
            model.setLocation(nodes.get(i), Math.round(i % columns * horizontalGridOffset + leftMargin),
                    Math.round(i / columns * verticalGridOffset + topMargin));
        }
        shapeLinks(model, STRAIGHT_STYLE, false);
    }

    /**
     * Gives the width of a grid cell.
     * @return The value.
     */
    public float getHorizontalGridOffset() {
        return horizontalGridOffset;
    }

    /**
     * Sets the width of a grid cell.
     * @param horizontalGridOffset The value.
     */
    public void setHorizontalGridOffset(float horizontalGridOffset) {
        if (this.horizontalGridOffset != horizontalGridOffset) {
            this.horizontalGridOffset = horizontalGridOffset;
            fireParameterChanged("horizontalGridOffset"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the height of a grid cell.
     * @return The value.
     */
    public float getVerticalGridOffset() {
        return verticalGridOffset;
    }

    /**
     * Sets the height of a grid cell.
     * @param verticalGridOffset The value.
     */
    public void setVerticalGridOffset(float verticalGridOffset) {
        if (this.verticalGridOffset != verticalGridOffset) {
            this.verticalGridOffset = verticalGridOffset;
            fireParameterChanged("verticalGridOffset"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the margin left of a node in its cell.
     * @return The value.
     */
    public float getLeftMargin() {
        return leftMargin;
    }

    /**
     * Sets the margin left of a node in its cell.
     * @param leftMargin The value.
     */
    public void setLeftMargin(float leftMargin) {
        if (this.leftMargin != leftMargin) {
            this.leftMargin = leftMargin;
            fireParameterChanged("leftMargin"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the margin right of a node in its cell.
     * @return The value.
     */
    public float getRightMargin() {
        return rightMargin;
    }

    /**
     * Sets the margin right of a node in its cell.
     * @param rightMargin The value.
     */
    public void setRightMargin(float rightMargin) {
        if (this.rightMargin != rightMargin) {
            this.rightMargin = rightMargin;
            fireParameterChanged("rightMargin"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the margin above a node in its cell.
     * @return The value.
     */
    public float getTopMargin() {
        return topMargin;
    }

    /**
     * Sets the margin above a node in its cell.
     * @param topMargin The value.
     */
    public void setTopMargin(float topMargin) {
        if (this.topMargin != topMargin) {
            this.topMargin = topMargin;
            fireParameterChanged("topMargin"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the margin below a node in its cell.
     * @return The value.
     */
    public float getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Sets the margin below a node in its cell.
     * @param bottomMargin The value.
     */
    public void setBottomMargin(float bottomMargin) {
        if (this.bottomMargin != bottomMargin) {
            this.bottomMargin = bottomMargin;
            fireParameterChanged("bottomMargin"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the number of cells of a row, 0 for a square grid.
     * @return The value.
     */
    public int getMaxNumberOfNodesPerRow() {
        return maxNumberOfNodesPerRow;
    }

    /**
     * Sets the number of cells of a row, 0 for a square grid.
     * @param maxNumberOfNodesPerRow The value.
     */
    public void setMaxNumberOfNodesPerRow(int maxNumberOfNodesPerRow) {
        if (this.maxNumberOfNodesPerRow != maxNumberOfNodesPerRow) {
            this.maxNumberOfNodesPerRow = maxNumberOfNodesPerRow;
            fireParameterChanged("maxNumberOfNodesPerRow"); //$NON-NLS-1$
        }
    }
}
