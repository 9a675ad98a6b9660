// Stand-in for the missing graph layout library interface
// ilog.views.eclipse.graphlayout.runtime.labellayout.LabelLayoutParameterEventListener, written
// from the plug-in's callers.
package ilog.views.eclipse.graphlayout.runtime.labellayout;

/**
 * Listens to the parameter changes of a label layout.
 */
public interface LabelLayoutParameterEventListener {

    /**
     * Called when a parameter of the layout changed or when the layout has been performed.
     * @param event The event.
     */
    void parametersUpToDate(LabelLayoutParameterEvent event);
}
