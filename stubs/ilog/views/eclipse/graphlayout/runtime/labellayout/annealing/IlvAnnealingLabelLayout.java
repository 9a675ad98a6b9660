// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.labellayout.annealing.IlvAnnealingLabelLayout, written
// from the plug-in's callers: labels beside their node or the middle of their link, on the side
// each label prefers.
package ilog.views.eclipse.graphlayout.runtime.labellayout.annealing;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a node label right of its node, vertically centred, and a link label above and right of
 * the link's middle, labelOffset away; a label may prefer another side, as described by
 * {@link NodeLabelParameters} and {@link LinkLabelParameters}.
 */
public class IlvAnnealingLabelLayout extends IlvLabelLayout {

    private boolean autoUpdate;

    private float labelOffset = 5;

    @Override
    protected void place(GraphModel model, ILabelEditPart label, Rectangle owner, boolean link) {
        Rectangle b = model.getBounds(label);
        Object own = getProperty(label.getModel(), "preferredSide"); //$NON-NLS-1$
        int side = own == null ? 0 : (Integer) own;
        int d = Math.round(labelOffset);
        if (link) {
            model.setLocation(label, owner.x + d, side == 1 ? owner.y + d : owner.y - d - b.height);
        } else if (side == 1) {
            model.setLocation(label, owner.x - d - b.width, owner.y + (owner.height - b.height) / 2);
        } else if (side == 2 || side == 3) {
            model.setLocation(label, owner.x + (owner.width - b.width) / 2,
                    side == 2 ? owner.y - d - b.height : owner.bottom() + d);
        } else {
            model.setLocation(label, owner.right() + d, owner.y + (owner.height - b.height) / 2);
        }
    }

    /**
     * The parameters the layout keeps for a single node label, with their default values.
     */
    public static class NodeLabelParameters {

        private int preferredSide;

        /**
         * Gives the side of its node where the label is placed.
         * @return 0 right, 1 left, 2 top, 3 bottom.
         */
        public int getPreferredSide() {
            return preferredSide;
        }

        /**
         * Sets the side of its node where the label is placed.
         * @param preferredSide 0 right, 1 left, 2 top, 3 bottom.
         */
        public void setPreferredSide(int preferredSide) {
            this.preferredSide = preferredSide;
        }
    }

    /**
     * The parameters the layout keeps for a single link label, with their default values.
     */
    public static class LinkLabelParameters {

        private int preferredSide;

        /**
         * Gives the side of its link where the label is placed.
         * @return 0 above, 1 below.
         */
        public int getPreferredSide() {
            return preferredSide;
        }

        /**
         * Sets the side of its link where the label is placed.
         * @param preferredSide 0 above, 1 below.
         */
        public void setPreferredSide(int preferredSide) {
            this.preferredSide = preferredSide;
        }
    }

    /**
     * Tells whether the labels are placed again when the graph changes.
     * @return The auto update flag.
     */
    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    /**
     * Sets whether the labels are placed again when the graph changes.
     * @param autoUpdate The auto update flag.
     */
    public void setAutoUpdate(boolean autoUpdate) {
        if (this.autoUpdate != autoUpdate) {
            this.autoUpdate = autoUpdate;
            fireParameterChanged("autoUpdate"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the gap between a label and its owner.
     * @return The gap.
     */
    public float getLabelOffset() {
        return labelOffset;
    }

    /**
     * Sets the gap between a label and its owner.
     * @param labelOffset The gap.
     */
    public void setLabelOffset(float labelOffset) {
        if (this.labelOffset != labelOffset) {
            this.labelOffset = labelOffset;
            fireParameterChanged("labelOffset"); //$NON-NLS-1$
        }
    }
}
