// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutMeasurementUnitInfo, written from the plug-in's
// callers: tells which numeric properties of a layout class are lengths in diagram units.
package ilog.views.eclipse.graphlayout.util;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Locale;

/**
 * Tells which properties of a layout class are lengths in diagram units.
 */
public class LayoutMeasurementUnitInfo {

    private static final String[] LENGTH_WORDS = {
        "length", "offset", "margin", "spacing", "distance", "size", "width", "height", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    };

    private final Class<?> layoutClass;

    /**
     * @param layoutClass The layout class.
     */
    public LayoutMeasurementUnitInfo(Class<?> layoutClass) {
        this.layoutClass = layoutClass;
    }

    /**
     * @param propertyName A property of the layout class.
     * @return true if it is a number whose name tells a length, offset, margin, spacing...
     */
    public boolean isRelative(String propertyName) {
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(layoutClass)
                     .getPropertyDescriptors()) {
                if (pd.getName().equals(propertyName)) {
                    return isNumber(pd.getPropertyType()) && isLengthName(propertyName);
                }
            }
            return false;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isNumber(Class<?> type) {
        return type == float.class || type == double.class || type == int.class
            || type == long.class || (type != null && Number.class.isAssignableFrom(type));
    }

    private static boolean isLengthName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : LENGTH_WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
