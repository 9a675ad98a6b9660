// Stand-in for the missing host graph layout plug-in's element-side edit policy, written from the
// plug-in's callers: installed on nodes, links and labels, it makes them understand the requests
// that set a layout parameter for that element, and answers them with an undoable command that
// sets the value the layout keeps for the element.
package ilog.views.eclipse.graphlayout.edit.policies;

import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Sets layout parameters for one node, link or label, installed with the role {@link #ROLE}.
 */
public class LayoutPropertyEditPolicy extends AbstractEditPolicy {

    /** The role under which the policy is installed. */
    public static final String ROLE = "LayoutProperty"; //$NON-NLS-1$

    /**
     * Understands "set label layout property" on a label, and "set graph layout property" and
     * "set link layout property" on a node or a link.
     */
    @Override
    public boolean understandsRequest(Request request) {
        if (!(request instanceof SetLayoutPropertyRequest)) {
            return false;
        }
        Object type = request.getType();
        if (LayoutUtil.isLabel(getHost())) {
            return "set label layout property".equals(type); //$NON-NLS-1$
        }
        return "set graph layout property".equals(type) //$NON-NLS-1$
            || "set link layout property".equals(type); //$NON-NLS-1$
    }

    /**
     * @return the command setting the value for the host's model, or null when the request is
     *         not understood or the source has no layout of the request's type.
     */
    @Override
    public Command getCommand(Request request) {
        if (!understandsRequest(request)) {
            return null;
        }
        SetLayoutPropertyRequest r = (SetLayoutPropertyRequest) request;
        ILayoutSource source = LayoutUtil.getLayoutSourceFromElement(getHost());
        if (source == null || r.getPropertyDescriptor() == null) {
            return null;
        }
        Object layout = r.getLayout(source);
        if (layout == null) {
            return null;
        }
        return new SetElementPropertyCommand(layout, getHost().getModel(),
                                             r.getPropertyDescriptor().getName(), r.getValue());
    }

    /**
     * Sets the value a layout keeps for one element; undo restores the previous one (null
     * removes it).
     */
    private static class SetElementPropertyCommand extends Command {
        private final Object layout;
        private final Object element;
        private final String name;
        private final Object value;
        private Object oldValue;

        SetElementPropertyCommand(Object layout, Object element, String name, Object value) {
            super("Set " + name); //$NON-NLS-1$
            this.layout = layout;
            this.element = element;
            this.name = name;
            this.value = value;
        }

        @Override
        public void execute() {
            oldValue = layout instanceof IlvGraphLayout
                ? ((IlvGraphLayout) layout).getProperty(element, name)
                : ((IlvLabelLayout) layout).getProperty(element, name);
            set(value);
        }

        @Override
        public void undo() {
            set(oldValue);
        }

        private void set(Object v) {
            if (layout instanceof IlvGraphLayout) {
                ((IlvGraphLayout) layout).setProperty(element, name, v);
            } else {
                ((IlvLabelLayout) layout).setProperty(element, name, v);
            }
        }
    }
}
