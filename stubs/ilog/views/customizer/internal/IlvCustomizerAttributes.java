// Stand-in for the missing library class ilog.views.customizer.internal.IlvCustomizerAttributes,
// written from the plug-in's callers: one element (group, property or help) of a customizer
// configuration, with its raw attributes and the widget built for it.
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetModel;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;

import java.math.BigDecimal;
import java.util.Map;

/**
 * The common part of the configuration elements.
 */
public abstract class IlvCustomizerAttributes {

    /**
     * The key under which a widget keeps the attributes it was built for.
     */
    public static final String COMPONENT_ATTRIBUTE_KEY = "ilog.views.customizer.attributes";

    private final IlvCustomizerSupport support;
    private final IlvCustomizerAttributes parent;
    private final IlvCustomizerTargetModel targetModel;
    private final Map<String, String> attributes;
    private Object component;

    IlvCustomizerAttributes(IlvCustomizerSupport support, IlvCustomizerAttributes parent,
                            IlvCustomizerTargetModel targetModel, Map<String, String> attributes) {
        this.support = support;
        this.parent = parent;
        this.targetModel = targetModel;
        this.attributes = attributes;
    }

    /**
     * @param key An attribute name of the configuration element.
     * @return its raw value, or null.
     */
    public String getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * @param key An attribute name of the configuration element.
     * @param defaultValue The value when it is absent.
     * @return the attribute as a boolean.
     * @throws IlvCustomizerException If it is neither true nor false.
     */
    public boolean getBoolean(String key, boolean defaultValue) throws IlvCustomizerException {
        String value = getAttribute(key);
        if (value == null) {
            return defaultValue;
        }
        if (!"true".equals(value) && !"false".equals(value)) {
            throw new IlvCustomizerException("Not a boolean: " + key + "=" + value);
        }
        return Boolean.parseBoolean(value);
    }

    /**
     * @return the title shown for the element, or an empty string.
     */
    public String getDisplayedTitle() {
        String title = getAttribute("title");
        return title == null ? "" : title;
    }

    /**
     * @return the widget built for the element, or null.
     */
    public Object getComponent() {
        return component;
    }

    /**
     * Keeps the widget built for the element and tags the widget with these attributes.
     * @param component The widget.
     */
    public void setComponent(Object component) {
        this.component = component;
        support.getFactory().putClientProperty(component, COMPONENT_ATTRIBUTE_KEY, this);
    }

    /**
     * @return the enclosing element, or null for the root group.
     */
    public IlvCustomizerAttributes getParentAttributes() {
        return parent;
    }

    /**
     * @return the customizer that built the element.
     */
    public IlvCustomizer getCustomizer() {
        return support.getCustomizer();
    }

    /**
     * @return the current customizer model.
     */
    public IlvCustomizerModel getCustomizerModel() {
        return support.getCustomizerModel();
    }

    /**
     * @return the target model the element was built for.
     */
    public IlvCustomizerTargetModel getCustomizerTargetModel() {
        return targetModel;
    }

    /**
     * @return whether the "enabled" condition holds (true without one).
     * @throws IlvCustomizerException If it cannot be evaluated.
     */
    public boolean isEnabled() throws IlvCustomizerException {
        return evaluate(getAttribute("enabled"));
    }

    /**
     * @return whether the "visible" condition holds (true without one).
     * @throws IlvCustomizerException If it cannot be evaluated.
     */
    public boolean isVisible() throws IlvCustomizerException {
        return evaluate(getAttribute("visible"));
    }

    /**
     * Evaluates a condition: "true", "false", "[!]name" (asked to the target model),
     * "property==text" or "property!=text" (compared with the target's current value).
     */
    private boolean evaluate(String condition) throws IlvCustomizerException {
        if (condition == null || condition.isBlank()) {
            return true;
        }
        condition = condition.trim();
        int index = condition.indexOf("==");
        if (index < 0) {
            index = condition.indexOf("!=");
        }
        if (index > 0) {
            Object value = ((IlvCustomizerTargetObjectModel) targetModel).getValue(condition.substring(0, index).trim());
            boolean same = String.valueOf(value).equals(condition.substring(index + 2).trim());
            return condition.charAt(index) == '=' ? same : !same;
        }
        if (condition.startsWith("!")) {
            return !evaluate(condition.substring(1));
        }
        if ("true".equals(condition) || "false".equals(condition)) {
            return Boolean.parseBoolean(condition);
        }
        return targetModel.evaluateCondition(condition);
    }

    /**
     * Converts text to a value of a type.
     * @param text The text.
     * @param type A primitive type, its wrapper, String or an enum type.
     * @return the value, of the wrapper type for a primitive type.
     * @throws IlvCustomizerException If the text does not fit the type.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static Object getValue(String text, Class type) throws IlvCustomizerException {
        try {
            if (type == String.class) {
                return text;
            }
            if (type == Boolean.class || type == Boolean.TYPE) {
                return Boolean.valueOf(text.trim());
            }
            if (type.isEnum()) {
                return Enum.valueOf(type, text.trim());
            }
            BigDecimal number = new BigDecimal(text.trim());
            if (type == Integer.class || type == Integer.TYPE) {
                return Integer.valueOf(number.intValue());
            }
            if (type == Long.class || type == Long.TYPE) {
                return Long.valueOf(number.longValue());
            }
            if (type == Short.class || type == Short.TYPE) {
                return Short.valueOf(number.shortValue());
            }
            if (type == Byte.class || type == Byte.TYPE) {
                return Byte.valueOf(number.byteValue());
            }
            if (type == Float.class || type == Float.TYPE) {
                return Float.valueOf(number.floatValue());
            }
            if (type == Double.class || type == Double.TYPE) {
                return Double.valueOf(number.doubleValue());
            }
        } catch (IllegalArgumentException e) {
            throw new IlvCustomizerException(e);
        }
        throw new IlvCustomizerException("Cannot convert text to " + type.getName());
    }
}
