// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest, written from the plug-in's
// callers: asks the top-level diagram edit part for the command that replaces its link layout.
package ilog.views.eclipse.graphlayout.edit.requests;

import org.eclipse.gef.Request;

/**
 * Asks for the command that replaces the link layout of a diagram.
 */
public class SetLinkLayoutRequest extends Request {

    private Object layout;

    /**
     * Creates the request.
     */
    public SetLinkLayoutRequest() {
        super("set link layout"); //$NON-NLS-1$
    }

    /**
     * @param layout The new link layout, or null to remove it.
     */
    public void setLayout(Object layout) {
        this.layout = layout;
    }

    /**
     * @return the new link layout, or null.
     */
    public Object getLayout() {
        return layout;
    }
}
