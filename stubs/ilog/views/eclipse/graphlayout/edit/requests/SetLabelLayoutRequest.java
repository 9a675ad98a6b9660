// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest, written from the plug-in's
// callers: asks the top-level diagram edit part for the command that replaces its label layout.
package ilog.views.eclipse.graphlayout.edit.requests;

import org.eclipse.gef.Request;

/**
 * Asks for the command that replaces the label layout of a diagram.
 */
public class SetLabelLayoutRequest extends Request {

    private Object layout;

    /**
     * Creates the request.
     */
    public SetLabelLayoutRequest() {
        super("set label layout"); //$NON-NLS-1$
    }

    /**
     * @param layout The new label layout, or null to remove it.
     */
    public void setLayout(Object layout) {
        this.layout = layout;
    }

    /**
     * @return the new label layout, or null.
     */
    public Object getLayout() {
        return layout;
    }
}
