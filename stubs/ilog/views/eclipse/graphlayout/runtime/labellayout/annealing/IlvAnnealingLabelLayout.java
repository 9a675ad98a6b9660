// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.labellayout.annealing.IlvAnnealingLabelLayout, written
// from the plug-in's callers: labels right of their node or above the middle of their link.
package ilog.views.eclipse.graphlayout.runtime.labellayout.annealing;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a node label right of its node, vertically centred, and a link label above and right of
 * the link's middle, labelOffset away.
 */
public class IlvAnnealingLabelLayout extends IlvLabelLayout {

    private boolean autoUpdate;

    private float labelOffset = 5;

    @Override
    protected void place(GraphModel model, ILabelEditPart label, Rectangle owner, boolean link) {
        Rectangle b = model.getBounds(label);
        if (link) {
            model.setLocation(label, Math.round(owner.x + labelOffset), Math.round(owner.y - labelOffset - b.height));
        } else {
            model.setLocation(label, Math.round(owner.right() + labelOffset), owner.y + (owner.height - b.height) / 2);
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
