// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.events.LayoutChangeEvent, written from the plug-in's callers:
// tells that a layout source replaced one of its layouts.
package ilog.views.eclipse.graphlayout.events;

import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.util.EventObject;

/**
 * Tells that a layout source replaced one of its layouts.
 */
public class LayoutChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final int type;
    private final Object oldLayout;
    private final Object newLayout;

    /**
     * Creates the event.
     * @param source The layout source.
     * @param type 1 graph layout, 2 link layout, 3 label layout.
     * @param oldLayout The replaced layout, or null.
     * @param newLayout The new layout, or null.
     */
    public LayoutChangeEvent(ILayoutSource source, int type, Object oldLayout, Object newLayout) {
        super(source);
        this.type = type;
        this.oldLayout = oldLayout;
        this.newLayout = newLayout;
    }

    /**
     * @return 1 graph layout, 2 link layout, 3 label layout.
     */
    public int getType() {
        return type;
    }

    /**
     * @return the replaced layout, or null.
     */
    public Object getOldLayout() {
        return oldLayout;
    }

    /**
     * @return the new layout, or null.
     */
    public Object getNewLayout() {
        return newLayout;
    }
}
