// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.random.IlvRandomLayout, written from the plug-in's
// callers: seeded random positions in a region; a sub-layout shapes the links.
package ilog.views.eclipse.graphlayout.runtime.random;

import ilog.views.IlvRect;
import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException;
import ilog.views.eclipse.graphlayout.runtime.link.shortlink.IlvShortLinkLayout;

import java.util.Random;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Places the nodes at random positions, drawn from the seed, inside a region of the given size.
 */
public class IlvRandomLayout extends IlvGraphLayout {

    private long seed = 0;

    private IlvRect layoutRegion = new IlvRect(0, 0, 400, 300);

    private IlvGraphLayout linkShapingLayout = new IlvShortLinkLayout();

    @Override
    protected void layout(GraphModel model) throws IlvGraphLayoutException {
        Random random = new Random(seed);
        IlvRect r = layoutRegion;
        for (GraphicalEditPart node : model.getNodes()) {
            Rectangle b = model.getBounds(node);
            model.setLocation(node, (int) (r.x + random.nextDouble() * Math.max(0, r.width - b.width)),
                    (int) (r.y + random.nextDouble() * Math.max(0, r.height - b.height)));
        }
        if (linkShapingLayout == null) {
            shapeLinks(model, STRAIGHT_STYLE, false);
        } else {
            linkShapingLayout.attach(model);
            try {
                linkShapingLayout.performLayout();
            } finally {
                linkShapingLayout.detach();
            }
        }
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
     * Gives the region the nodes are placed in.
     * @return The value.
     */
    public IlvRect getLayoutRegion() {
        return layoutRegion;
    }

    /**
     * Sets the region the nodes are placed in.
     * @param layoutRegion The value.
     */
    public void setLayoutRegion(IlvRect layoutRegion) {
        if (!this.layoutRegion.equals(layoutRegion)) {
            this.layoutRegion = new IlvRect(layoutRegion.x, layoutRegion.y, layoutRegion.width, layoutRegion.height);
            fireParameterChanged("layoutRegion"); //$NON-NLS-1$
        }
    }

    /**
     * Gives the layout that shapes the links once the nodes are placed.
     * @return The value.
     */
    public IlvGraphLayout getLinkShapingLayout() {
        return linkShapingLayout;
    }

    /**
     * Sets the layout that shapes the links once the nodes are placed.
     * @param linkShapingLayout The value; null leaves the links straight.
     */
    public void setLinkShapingLayout(IlvGraphLayout linkShapingLayout) {
        if (this.linkShapingLayout != linkShapingLayout) {
            this.linkShapingLayout = linkShapingLayout;
            fireParameterChanged("linkShapingLayout"); //$NON-NLS-1$
        }
    }
}
