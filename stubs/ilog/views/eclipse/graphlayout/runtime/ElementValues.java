// Stand-in helper for the missing graph layout library, written from the plug-in's callers: the
// values a graph or label layout keeps for single elements, behind IlvGraphLayout's and
// IlvLabelLayout's getProperty and setProperty.
package ilog.views.eclipse.graphlayout.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a layout keeps for single elements, by element then by parameter name.
 */
public class ElementValues {

    private final Map<Object, Map<String, Object>> values = new HashMap<Object, Map<String, Object>>();

    /**
     * Gives a value of an element.
     * @param element The element's model object.
     * @param name The parameter name.
     * @return The element's own value, or null when unset.
     */
    public Object get(Object element, String name) {
        Map<String, Object> own = values.get(element);
        return own == null ? null : own.get(name);
    }

    /**
     * Sets a value of an element.
     * @param element The element's model object.
     * @param name The parameter name.
     * @param value The value; null removes it.
     */
    public void set(Object element, String name, Object value) {
        if (value == null) {
            Map<String, Object> own = values.get(element);
            if (own != null) {
                own.remove(name);
                if (own.isEmpty()) {
                    values.remove(element);
                }
            }
        } else {
            values.computeIfAbsent(element, k -> new HashMap<String, Object>()).put(name, value);
        }
    }

    /**
     * Puts copies of all these values into another store.
     * @param other The store of a layout's copy.
     */
    public void copyTo(ElementValues other) {
        for (Map.Entry<Object, Map<String, Object>> e : values.entrySet()) {
            other.values.put(e.getKey(), new HashMap<String, Object>(e.getValue()));
        }
    }
}
