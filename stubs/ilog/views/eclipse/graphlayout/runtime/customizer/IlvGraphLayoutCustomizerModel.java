// Stand-in for the missing library class
// ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutCustomizerModel, written from the
// plug-in's callers (GEFLayoutCustomizerModel extends it and gives the selected elements).
package ilog.views.eclipse.graphlayout.runtime.customizer;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.customizer.internal.IlvDefaultCustomizerModel;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import org.eclipse.gef.EditPart;

/**
 * The customizer model of layouts: the layout's own parameters are read from and written to the
 * layout bean itself. A parameter the layout keeps per element (its descriptor belongs to another
 * class than the layout's) is read for the selected elements: the first kind found among nodes,
 * links, node labels and link labels; an element without its own value has the default one.
 * When the elements disagree, the first one's value is given and the property is marked as
 * miscellaneous.
 */
public class IlvGraphLayoutCustomizerModel extends IlvDefaultCustomizerModel {

    /**
     * Creates the model.
     */
    public IlvGraphLayoutCustomizerModel() {
    }

    /**
     * Reads the value from the layout, or from the layout's values for the selected elements.
     */
    @Override
    public Object getValue(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException {
        PropertyDescriptor descriptor = property.getPropertyDescriptor();
        Object layout = ((IlvCustomizerTargetObjectModel) property.getCustomizerTargetModel()).getTargetObject();
        if (descriptor == null || layout == null
            || descriptor.getReadMethod().getDeclaringClass().isAssignableFrom(layout.getClass())) {
            return super.getValue(property);
        }
        Object defaultValue = getDefaultValue(descriptor.getReadMethod());
        Iterator<?> elements = getSelectedElements();
        Object value = defaultValue;
        boolean mixed = false;
        for (boolean first = true; elements.hasNext(); first = false) {
            Object model = ((EditPart) elements.next()).getModel();
            Object own = layout instanceof IlvGraphLayout
                ? ((IlvGraphLayout) layout).getProperty(model, descriptor.getName())
                : ((IlvLabelLayout) layout).getProperty(model, descriptor.getName());
            Object elementValue = own == null ? defaultValue : own;
            if (first) {
                value = elementValue;
            } else if (!Objects.equals(value, elementValue)) {
                mixed = true;
            }
        }
        property.setMiscellaneousValue(mixed);
        return value;
    }

    /**
     * Gives the selected nodes; this model has no selection.
     * @return an iterator on the selected node edit parts.
     */
    public Iterator<?> getSelectedNodes() {
        return Collections.emptyIterator();
    }

    /**
     * Gives the selected links; this model has no selection.
     * @return an iterator on the selected connection edit parts.
     */
    public Iterator<?> getSelectedLinks() {
        return Collections.emptyIterator();
    }

    /**
     * Gives the selected node labels; this model has no selection.
     * @return an iterator on the selected node label edit parts.
     */
    public Iterator<?> getSelectedNodeLabels() {
        return Collections.emptyIterator();
    }

    /**
     * Gives the selected link labels; this model has no selection.
     * @return an iterator on the selected link label edit parts.
     */
    public Iterator<?> getSelectedLinkLabels() {
        return Collections.emptyIterator();
    }

    private Iterator<?> getSelectedElements() {
        Iterator<?> elements = getSelectedNodes();
        if (!elements.hasNext()) {
            elements = getSelectedLinks();
        }
        if (!elements.hasNext()) {
            elements = getSelectedNodeLabels();
        }
        if (!elements.hasNext()) {
            elements = getSelectedLinkLabels();
        }
        return elements;
    }

    // The value a fresh instance of the per-element parameter class holds.
    private static Object getDefaultValue(Method read) throws IlvCustomizerException {
        try {
            return read.invoke(read.getDeclaringClass().getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IlvCustomizerException(e);
        }
    }
}
