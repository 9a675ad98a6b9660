// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutDefaultValueProvider, written from the plug-in's
// callers: the default value of a layout property is the value a fresh instance of the layout
// class holds.
package ilog.views.eclipse.graphlayout.util;

import ilog.views.eclipse.graphlayout.persistence.LayoutPersistenceInfo;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Gives the default values of layout properties: those of a fresh instance of the layout class.
 */
public class LayoutDefaultValueProvider {

    /**
     * Creates the provider.
     */
    public LayoutDefaultValueProvider() {}

    /**
     * @param layoutClass The layout class.
     * @param property The property.
     * @param context The edit context.
     * @return the value a fresh instance of the class holds; for a parameter the layout keeps per
     *         element, the value a fresh instance of its parameter class holds.
     * @throws LayoutDefaultValueException If the property cannot be read from a fresh instance.
     */
    public Object getDefaultValue(Class layoutClass, PropertyDescriptor property,
                                  LayoutEditContext context) throws LayoutDefaultValueException {
        try {
            Method read = property.getReadMethod();
            if (read != null && !read.getDeclaringClass().isAssignableFrom(layoutClass)) {
                return read.invoke(read.getDeclaringClass().getConstructor().newInstance());
            }
            for (PropertyDescriptor pd : Introspector.getBeanInfo(layoutClass)
                     .getPropertyDescriptors()) {
                if (pd.getName().equals(property.getName()) && pd.getReadMethod() != null) {
                    return pd.getReadMethod().invoke(layoutClass.getConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new LayoutDefaultValueException(property.getName(), e);
        }
        throw new LayoutDefaultValueException(property.getName(), null);
    }

    /**
     * @param layoutClass The layout class.
     * @param property The property.
     * @param context The edit context.
     * @param value A value.
     * @return true if the value equals the default value.
     * @throws LayoutDefaultValueException If the property has no default value.
     */
    public boolean isDefaultValue(Class layoutClass, PropertyDescriptor property,
                                  LayoutEditContext context, Object value)
        throws LayoutDefaultValueException {
        return compare(getDefaultValue(layoutClass, property, context), value, context);
    }

    /**
     * Compares two property values; numbers are compared by value, whatever their types.
     * @param a A value.
     * @param b Another value.
     * @param context The edit context, or null.
     * @return true if the values are equal.
     */
    public boolean compare(Object a, Object b, LayoutEditContext context) {
        if (a instanceof Number && b instanceof Number) {
            double x = ((Number) a).doubleValue();
            double y = ((Number) b).doubleValue();
            return Math.abs(x - y) <= 1e-6 * Math.max(1, Math.max(Math.abs(x), Math.abs(y)));
        }
        return Objects.equals(a, b);
    }

    /**
     * Sets every persistent property of the layout to its default value.
     * @param layout A layout.
     * @param context The edit context.
     * @return the layout.
     */
    public Object configureLayout(Object layout, LayoutEditContext context) {
        LayoutPersistenceInfo info = new LayoutPersistenceInfo(layout.getClass());
        try {
            Object fresh = layout.getClass().getConstructor().newInstance();
            for (PropertyDescriptor pd : Introspector.getBeanInfo(layout.getClass())
                     .getPropertyDescriptors()) {
                if (info.isPersistentProperty(pd, null)) {
                    pd.getWriteMethod().invoke(layout, pd.getReadMethod().invoke(fresh));
                }
            }
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return layout;
    }
}
