// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.random.IlvRandomLayout, written from the plug-in's
// callers: seeded random positions in a region.
package ilog.views.eclipse.graphlayout.runtime.random;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.Random;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Places the nodes at random positions, drawn from the seed, inside a region of the given size.
 */
public class IlvRandomLayout extends IlvGraphLayout {

    private long seed = 0;

    private float layoutRegionWidth = 400;

    private float layoutRegionHeight = 300;

    @Override
    protected void layout(GraphModel model) {
        Random random = new Random(seed);
        for (GraphicalEditPart node : model.getNodes()) {
            Rectangle b = model.getBounds(node);
            model.setLocation(node, (int) (random.nextDouble() * Math.max(0, layoutRegionWidth - b.width)),
                    (int) (random.nextDouble() * Math.max(0, layoutRegionHeight - b.height)));
        }
        shapeLinks(model, STRAIGHT_STYLE, false);
    }

    /**
     * Gives the seed of the random positions.
     * @return The value.
     */
    public long getSeed() {
        return seed;
    }

    /**
     * Sets the seed of the random positions.
     * @param seed The value.
     */
    public void setSeed(long seed) {
        if (this.seed != seed) {
            this.seed = seed;
            fireParameterChanged("seed"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the width of the region.
     * @return The value.
     */
    public float getLayoutRegionWidth() {
        return layoutRegionWidth;
    }

    /**
     * Sets the width of the region.
     * @param layoutRegionWidth The value.
     */
    public void setLayoutRegionWidth(float layoutRegionWidth) {
        if (this.layoutRegionWidth != layoutRegionWidth) {
            this.layoutRegionWidth = layoutRegionWidth;
            fireParameterChanged("layoutRegionWidth"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the height of the region.
     * @return The value.
     */
    public float getLayoutRegionHeight() {
        return layoutRegionHeight;
    }

    /**
     * Sets the height of the region.
     * @param layoutRegionHeight The value.
     */
    public void setLayoutRegionHeight(float layoutRegionHeight) {
        if (this.layoutRegionHeight != layoutRegionHeight) {
            this.layoutRegionHeight = layoutRegionHeight;
            fireParameterChanged("layoutRegionHeight"); //$NON-NLS-1$
        }
    }
}
