// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest, written from the
// plug-in's callers: asks an edit part for the command that sets a layout parameter, either on the
// layout itself (sent to the top-level diagram edit part) or for the elements (sent to the
// selected nodes, links or labels).
package ilog.views.eclipse.graphlayout.edit.requests;

import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.eclipse.gef.Request;

/**
 * Asks for the command that sets a layout parameter. Types: "set graph layout property", "set link
 * layout property", "set label layout property".
 */
public class SetLayoutPropertyRequest extends Request {

    private Class<?> layoutClass;
    private PropertyDescriptor propertyDescriptor;
    private Object value;

    /**
     * Creates a request without property, as used to probe which edit parts understand the type.
     * @param type The request type.
     */
    public SetLayoutPropertyRequest(String type) {
        super(type);
    }

    /**
     * Creates the request.
     * @param type The request type.
     * @param layoutClass The class of the layout that has the property.
     * @param propertyDescriptor The property.
     */
    public SetLayoutPropertyRequest(String type, Class<?> layoutClass,
                                    PropertyDescriptor propertyDescriptor) {
        super(type);
        this.layoutClass = layoutClass;
        this.propertyDescriptor = propertyDescriptor;
    }

    /**
     * @param value The new value.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * @return the new value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * @return the class of the layout that has the property.
     */
    public Class<?> getLayoutClass() {
        return layoutClass;
    }

    /**
     * @return the property.
     */
    public PropertyDescriptor getPropertyDescriptor() {
        return propertyDescriptor;
    }

    /**
     * Gives the kind of layout the request addresses, from its type.
     * @return 0 graph layout, 1 link layout, 2 label layout.
     */
    public int getLayoutType() {
        if ("set link layout property".equals(getType())) { //$NON-NLS-1$
            return 1;
        }
        if ("set label layout property".equals(getType())) { //$NON-NLS-1$
            return 2;
        }
        return 0;
    }

    /**
     * Gives the layout of a source that the request addresses.
     * @param source The layout source.
     * @return its graph, link or label layout, as {@link #getLayoutType()} says; or null.
     */
    public Object getLayout(ILayoutSource source) {
        int type = getLayoutType();
        return type == 0 ? source.getGraphLayout() : type == 1 ? source.getLinkLayout() : source.getLabelLayout();
    }

    /**
     * Tells whether the property is kept per element (node, link or label) rather than by the
     * layout itself: it is local when the layout class cannot hold it as a bean property, i.e. has
     * no bean property of that name with a write method. A local property is set for the selected
     * elements; any other one is set on the layout through the top-level diagram edit part.
     * @return true for a property kept per element.
     */
    public boolean isLocalProperty() {
        if (layoutClass == null || propertyDescriptor == null) {
            return false;
        }
        try {
            BeanInfo info = Introspector.getBeanInfo(layoutClass);
            for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
                if (pd.getName().equals(propertyDescriptor.getName())) {
                    return pd.getWriteMethod() == null;
                }
            }
            return true;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }
}
