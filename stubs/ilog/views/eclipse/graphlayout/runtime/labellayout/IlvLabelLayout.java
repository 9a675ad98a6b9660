// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout, written from the plug-in's
// callers: a bean whose setters fire parameter events, attached to a GraphModel, placing every
// label beside the element it labels.
package ilog.views.eclipse.graphlayout.runtime.labellayout;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.runtime.ElementValues;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Base class of the label layouts. Subclasses add their parameters as bean properties whose
 * setters call {@link #fireParameterChanged(String)}, and place each label in
 * {@link #place(GraphModel, ILabelEditPart, Rectangle, boolean)}. The values a subclass keeps for
 * single labels (see {@link #getProperty(Object, String)}) are described by its public nested
 * bean classes <code>NodeLabelParameters</code> and <code>LinkLabelParameters</code>, whose fresh
 * instances hold the defaults.
 */
public class IlvLabelLayout {

    private GraphModel graphModel;

    private final List<LabelLayoutParameterEventListener> listeners = new ArrayList<LabelLayoutParameterEventListener>();

    private final ElementValues elementValues = new ElementValues();

    /**
     * Creates a layout with default parameters.
     */
    public IlvLabelLayout() {}

    /**
     * Attaches the layout to a graph.
     * @param model The graph whose labels are placed.
     */
    public void attach(GraphModel model) {
        this.graphModel = model;
    }

    /**
     * Detaches the layout from its graph.
     */
    public void detach() {
        this.graphModel = null;
    }

    /**
     * Gives the attached graph.
     * @return The graph, or null when detached.
     */
    public GraphModel getGraphModel() {
        return graphModel;
    }

    /**
     * Places every label of the attached graph beside its labeled element, then tells the
     * listeners that the parameters are up to date.
     * @throws IlvGraphLayoutException If no graph is attached.
     */
    public void performLayout() throws IlvGraphLayoutException {
        if (graphModel == null) {
            throw new IlvGraphLayoutException("No graph attached to the layout"); //$NON-NLS-1$
        }
        for (ILabelEditPart label : graphModel.getLabels()) {
            GraphicalEditPart owner = label.getLabeledElement();
            if (owner instanceof ConnectionEditPart) {
                // The middle of a link: halfway between the centres of its end nodes.
                ConnectionEditPart link = (ConnectionEditPart) owner;
                Rectangle s = graphModel.getBounds((GraphicalEditPart) link.getSource());
                Rectangle t = graphModel.getBounds((GraphicalEditPart) link.getTarget());
                place(graphModel, label, new Rectangle((s.getCenter().x + t.getCenter().x) / 2,
                        (s.getCenter().y + t.getCenter().y) / 2, 0, 0), true);
            } else if (owner != null) {
                place(graphModel, label, graphModel.getBounds(owner), false);
            }
        }
        fireEvent(new LabelLayoutParameterEvent(this, null, true));
    }

    /**
     * Places one label. This base layout leaves it where it is.
     * @param model The graph.
     * @param label The label.
     * @param owner The bounds of the labeled node, or the middle point of the labeled link.
     * @param link Whether the label belongs to a link.
     */
    protected void place(GraphModel model, ILabelEditPart label, Rectangle owner, boolean link) {}

    /**
     * Gives an independent layout of the same class with the same bean properties and per-element
     * values.
     * @return The copy, not attached.
     */
    public IlvLabelLayout copy() {
        try {
            IlvLabelLayout copy = getClass().getConstructor().newInstance();
            for (PropertyDescriptor pd : Introspector.getBeanInfo(getClass()).getPropertyDescriptors()) {
                if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
                    pd.getWriteMethod().invoke(copy, pd.getReadMethod().invoke(this));
                }
            }
            elementValues.copyTo(copy.elementValues);
            return copy;
        } catch (ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives a per-element value.
     * @param element The element's model object.
     * @param name The parameter name.
     * @return The element's own value, or null when unset.
     */
    public Object getProperty(Object element, String name) {
        return elementValues.get(element, name);
    }

    /**
     * Sets a per-element value and fires a parameter event with its name.
     * @param element The element's model object.
     * @param name The parameter name.
     * @param value The value; null removes it.
     */
    public void setProperty(Object element, String name, Object value) {
        elementValues.set(element, name, value);
        fireParameterChanged(name);
    }

    /**
     * Adds a parameter listener.
     * @param listener The listener.
     */
    public void addLabelLayoutParameterEventListener(LabelLayoutParameterEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a parameter listener.
     * @param listener The listener.
     */
    public void removeLabelLayoutParameterEventListener(LabelLayoutParameterEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that a parameter changed.
     * @param parameterName The bean name of the parameter.
     */
    protected void fireParameterChanged(String parameterName) {
        fireEvent(new LabelLayoutParameterEvent(this, parameterName, false));
    }

    private void fireEvent(LabelLayoutParameterEvent event) {
        for (LabelLayoutParameterEventListener l : new ArrayList<LabelLayoutParameterEventListener>(listeners)) {
            l.parametersUpToDate(event);
        }
    }
}
