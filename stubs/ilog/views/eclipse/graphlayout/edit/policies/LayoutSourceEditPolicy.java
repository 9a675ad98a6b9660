// Stand-in for the missing host graph layout plug-in's layout source, written from the plug-in's
// callers: the edit policy that a host installs on its top-level diagram edit part. It holds the
// graph, link and label layouts, tells listeners when one is replaced, and answers the requests
// that replace a layout or set a parameter of a layout with undoable commands.
package ilog.views.eclipse.graphlayout.edit.policies;

import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;
import ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest;
import ilog.views.eclipse.graphlayout.events.LayoutChangeEvent;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutChangeListener;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * The layout source of a diagram, installed on its top-level edit part with the role
 * {@link #ROLE}.
 */
public class LayoutSourceEditPolicy extends AbstractEditPolicy implements ILayoutSource {

    /** The role under which the policy is installed. */
    public static final String ROLE = "LayoutSource"; //$NON-NLS-1$

    private IlvGraphLayout graphLayout;
    private IlvGraphLayout linkLayout;
    private IlvLabelLayout labelLayout;
    private final Map<Integer, List<ILayoutChangeListener>> listeners =
        new HashMap<Integer, List<ILayoutChangeListener>>();

    /**
     * Creates the policy, without layouts.
     */
    public LayoutSourceEditPolicy() {}

    public IlvGraphLayout getGraphLayout() {
        return graphLayout;
    }

    /**
     * Replaces the graph layout and notifies the listeners of type 1.
     * @param layout The new layout, or null.
     */
    public void setGraphLayout(IlvGraphLayout layout) {
        setLayout(1, layout);
    }

    public IlvGraphLayout getLinkLayout() {
        return linkLayout;
    }

    /**
     * Replaces the link layout and notifies the listeners of type 2.
     * @param layout The new layout, or null.
     */
    public void setLinkLayout(IlvGraphLayout layout) {
        setLayout(2, layout);
    }

    public IlvLabelLayout getLabelLayout() {
        return labelLayout;
    }

    /**
     * Replaces the label layout and notifies the listeners of type 3.
     * @param layout The new layout, or null.
     */
    public void setLabelLayout(IlvLabelLayout layout) {
        setLayout(3, layout);
    }

    // The layout of a type: 1 graph, 2 link, 3 label.
    private Object getLayout(int type) {
        return type == 1 ? graphLayout : type == 2 ? linkLayout : labelLayout;
    }

    // Replaces the layout of a type and notifies the listeners of that type.
    private void setLayout(int type, Object layout) {
        Object old = getLayout(type);
        if (type == 1) {
            graphLayout = (IlvGraphLayout) layout;
        } else if (type == 2) {
            linkLayout = (IlvGraphLayout) layout;
        } else {
            labelLayout = (IlvLabelLayout) layout;
        }
        fireLayoutChanged(type, old, layout);
    }

    public EditPartViewer getViewer() {
        return getHost().getViewer();
    }

    public Object getModel() {
        return getHost().getModel();
    }

    public GraphicalEditPart getEditPart() {
        return (GraphicalEditPart) getHost();
    }

    public void addLayoutChangeListener(int type, ILayoutChangeListener listener) {
        List<ILayoutChangeListener> list = listeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<ILayoutChangeListener>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public void removeLayoutChangeListener(int type, ILayoutChangeListener listener) {
        List<ILayoutChangeListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void fireLayoutChanged(int type, Object oldLayout, Object newLayout) {
        List<ILayoutChangeListener> list = listeners.get(type);
        if (list == null || oldLayout == newLayout) {
            return;
        }
        LayoutChangeEvent event = new LayoutChangeEvent(this, type, oldLayout, newLayout);
        for (ILayoutChangeListener listener : list) {
            listener.layoutChanged(event);
        }
    }

    /**
     * Understands the requests replacing a layout, and those setting a parameter of the layout
     * itself (not a local one).
     */
    @Override
    public boolean understandsRequest(Request request) {
        return request instanceof SetGraphLayoutRequest || request instanceof SetLinkLayoutRequest
            || request instanceof SetLabelLayoutRequest
            || (request instanceof SetLayoutPropertyRequest
                && !((SetLayoutPropertyRequest) request).isLocalProperty());
    }

    @Override
    public Command getCommand(Request request) {
        if (!understandsRequest(request)) {
            return null;
        }
        if (request instanceof SetGraphLayoutRequest) {
            return new SetLayoutCommand(1, ((SetGraphLayoutRequest) request).getLayout());
        }
        if (request instanceof SetLinkLayoutRequest) {
            return new SetLayoutCommand(2, ((SetLinkLayoutRequest) request).getLayout());
        }
        if (request instanceof SetLabelLayoutRequest) {
            return new SetLayoutCommand(3, ((SetLabelLayoutRequest) request).getLayout());
        }
        SetLayoutPropertyRequest r = (SetLayoutPropertyRequest) request;
        Object layout = r.getLayout(this);
        PropertyDescriptor pd = r.getPropertyDescriptor();
        if (layout == null || pd == null || pd.getWriteMethod() == null
            || pd.getReadMethod() == null
            || !pd.getWriteMethod().getDeclaringClass().isInstance(layout)) {
            return null;
        }
        return new SetPropertyCommand(layout, pd, r.getValue());
    }

    /**
     * Replaces the layout of one type; undo puts the replaced one back.
     */
    private class SetLayoutCommand extends Command {
        private final int type;
        private final Object layout;
        private Object oldLayout;

        SetLayoutCommand(int type, Object layout) {
            super(type == 1 ? "Set Graph Layout" //$NON-NLS-1$
                : type == 2 ? "Set Link Layout" : "Set Label Layout"); //$NON-NLS-1$ //$NON-NLS-2$
            this.type = type;
            this.layout = layout;
        }

        @Override
        public void execute() {
            oldLayout = getLayout(type);
            setLayout(type, layout);
        }

        @Override
        public void undo() {
            setLayout(type, oldLayout);
        }
    }

    /**
     * Sets a bean property of a layout through its write method; undo writes the old value back.
     */
    private static class SetPropertyCommand extends Command {
        private final Object layout;
        private final PropertyDescriptor pd;
        private final Object value;
        private Object oldValue;

        SetPropertyCommand(Object layout, PropertyDescriptor pd, Object value) {
            super("Set " + pd.getDisplayName()); //$NON-NLS-1$
            this.layout = layout;
            this.pd = pd;
            this.value = value;
        }

        @Override
        public void execute() {
            oldValue = invoke(pd.getReadMethod());
            invoke(pd.getWriteMethod(), value);
        }

        @Override
        public void undo() {
            invoke(pd.getWriteMethod(), oldValue);
        }

        private Object invoke(java.lang.reflect.Method method, Object... args) {
            try {
                return method.invoke(layout, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
