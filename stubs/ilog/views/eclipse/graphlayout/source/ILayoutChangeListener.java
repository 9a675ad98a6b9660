// Stand-in for the missing host graph layout plug-in interface
// ilog.views.eclipse.graphlayout.source.ILayoutChangeListener, written from the plug-in's callers:
// the sections listen to a layout source for the replacement of its layouts.
package ilog.views.eclipse.graphlayout.source;

import ilog.views.eclipse.graphlayout.events.LayoutChangeEvent;

/**
 * Listens to the replacement of a layout of a layout source.
 */
public interface ILayoutChangeListener {

    /**
     * Called after a layout of the source was replaced.
     * @param event The event; its source is the layout source.
     */
    void layoutChanged(LayoutChangeEvent event);
}
