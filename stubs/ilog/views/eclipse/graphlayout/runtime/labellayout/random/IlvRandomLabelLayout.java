// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.labellayout.random.IlvRandomLabelLayout, written from
// the plug-in's callers: labels at seeded random spots touching their owner.
package ilog.views.eclipse.graphlayout.runtime.labellayout.random;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import java.util.Random;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places each label at a random spot, drawn from the seed, where it overlaps or touches its node
 * or the middle of its link.
 */
public class IlvRandomLabelLayout extends IlvLabelLayout {

    private long seed;

    /** The generator of the current layout. */
    private Random random;

    @Override
    public void performLayout() throws IlvGraphLayoutException {
        random = new Random(seed);
        super.performLayout();
    }

    @Override
    protected void place(GraphModel model, ILabelEditPart label, Rectangle owner, boolean link) {
        Rectangle b = model.getBounds(label);
        model.setLocation(label, owner.x - b.width + (int) (random.nextDouble() * (owner.width + b.width)),
                owner.y - b.height + (int) (random.nextDouble() * (owner.height + b.height)));
    }

    /**
     * Gives the seed of the random spots.
     * @return The seed.
     */
    public long getSeed() {
        return seed;
    }

    /**
     * Sets the seed of the random spots.
     * @param seed The seed.
     */
    public void setSeed(long seed) {
        if (this.seed != seed) {
            this.seed = seed;
            fireParameterChanged("seed"); //$NON-NLS-1$
        }
    }
}
