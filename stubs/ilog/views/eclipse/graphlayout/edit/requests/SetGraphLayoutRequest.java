// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest, written from the plug-in's
// callers: asks the top-level diagram edit part for the command that replaces its graph layout.
package ilog.views.eclipse.graphlayout.edit.requests;

import org.eclipse.gef.Request;

/**
 * Asks for the command that replaces the graph layout of a diagram.
 */
public class SetGraphLayoutRequest extends Request {

    private Object layout;

    /**
     * Creates the request.
     */
    public SetGraphLayoutRequest() {
        super("set graph layout"); //$NON-NLS-1$
    }

    /**
     * @param layout The new graph layout, or null to remove it.
     */
    public void setLayout(Object layout) {
        this.layout = layout;
    }

    /**
     * @return the new graph layout, or null.
     */
    public Object getLayout() {
        return layout;
    }
}
