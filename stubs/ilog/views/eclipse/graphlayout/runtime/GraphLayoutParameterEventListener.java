// Stand-in for the missing graph layout library interface
// ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEventListener, written from the
// plug-in's callers.
package ilog.views.eclipse.graphlayout.runtime;

/**
 * Listens to the parameter changes of a graph layout.
 */
public interface GraphLayoutParameterEventListener {

    /**
     * Called when a parameter of the layout changed or when the layout has been performed.
     * @param event The event.
     */
    void parametersUpToDate(GraphLayoutParameterEvent event);
}
