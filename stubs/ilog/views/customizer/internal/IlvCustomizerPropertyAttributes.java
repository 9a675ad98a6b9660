// Stand-in for the missing library class ilog.views.customizer.internal.IlvCustomizerPropertyAttributes,
// written from the plug-in's callers: a property of a customizer configuration, bound to a bean
// property of the target object.
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetModel;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;
import ilog.views.util.IlvClassLoaderUtil;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.List;
import java.util.Map;

/**
 * A property of a customizer configuration. Its choices are the configuration's
 * <code>choice</code> elements (value text and tag), in document order.
 */
public class IlvCustomizerPropertyAttributes extends IlvCustomizerAttributes {

    private final List<String[]> choices;
    private Object[] choiceValues;
    private PropertyEditor editor;
    private Object editorComponent;
    private Object label;
    private boolean miscellaneousValue;

    IlvCustomizerPropertyAttributes(IlvCustomizerSupport support, IlvCustomizerAttributes parent,
                                    IlvCustomizerTargetModel targetModel, Map<String, String> attributes,
                                    List<String[]> choices) {
        super(support, parent, targetModel, attributes);
        this.choices = choices;
    }

    /**
     * @return the bean property name.
     */
    public String getPropertyName() {
        return getAttribute("name");
    }

    /**
     * @return the descriptor of the property in the target's class, or null when it has none.
     * @throws IlvCustomizerException If the class cannot be introspected.
     */
    public PropertyDescriptor getPropertyDescriptor() throws IlvCustomizerException {
        return ((IlvCustomizerTargetObjectModel) getCustomizerTargetModel()).getPropertyDescriptor(getPropertyName());
    }

    /**
     * @return the type of the property.
     * @throws IlvCustomizerException If the target has no such property.
     */
    public Class<?> getPropertyType() throws IlvCustomizerException {
        PropertyDescriptor descriptor = getPropertyDescriptor();
        if (descriptor == null) {
            throw new IlvCustomizerException("No property " + getPropertyName());
        }
        return descriptor.getPropertyType();
    }

    /**
     * @return the editor named by the "editor" attribute, else the one of the descriptor, else the
     *         one registered for a type that is not a primitive, a wrapper or String; or null.
     * @throws IlvCustomizerException If the named editor cannot be created.
     */
    public PropertyEditor getPropertyEditor() throws IlvCustomizerException {
        if (editor == null) {
            String editorClass = getAttribute("editor");
            Object target = ((IlvCustomizerTargetObjectModel) getCustomizerTargetModel()).getTargetObject();
            if (editorClass != null) {
                try {
                    editor = (PropertyEditor) IlvClassLoaderUtil.loadClass(editorClass).getConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IlvCustomizerException(e);
                }
            } else if (getPropertyDescriptor() != null) {
                editor = getPropertyDescriptor().createPropertyEditor(target);
                Class<?> type = getPropertyType();
                if (editor == null && !type.isPrimitive() && type != String.class && !isNumberType()
                    && type != Boolean.class && type != Character.class) {
                    editor = PropertyEditorManager.findEditor(type);
                }
            }
        }
        return editor;
    }

    /**
     * @return whether the configuration gives choices for the property.
     */
    public boolean isMultiChoiceProperty() {
        return !choices.isEmpty();
    }

    /**
     * @return the tags of the choices.
     */
    public String[] getMultiChoiceTags() {
        String[] tags = new String[choices.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = choices.get(i)[1];
        }
        return tags;
    }

    /**
     * @return the values of the choices, of the property's type.
     * @throws IlvCustomizerException If a value does not fit the type.
     */
    public Object[] getMultiChoiceValues() throws IlvCustomizerException {
        if (choiceValues == null) {
            Object[] values = new Object[choices.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = getValue(choices.get(i)[0], getPropertyType());
            }
            choiceValues = values;
        }
        return choiceValues;
    }

    /**
     * @param value A value.
     * @return the tag of the choice with that value, or null.
     * @throws IlvCustomizerException If a value does not fit the type.
     */
    public String getMultiChoiceTag(Object value) throws IlvCustomizerException {
        Object[] values = getMultiChoiceValues();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return choices.get(i)[1];
            }
        }
        return null;
    }

    /**
     * @param index A choice index.
     * @return the value of that choice.
     * @throws IlvCustomizerException If the value does not fit the type.
     */
    public Object getMultiChoiceValue(int index) throws IlvCustomizerException {
        return getMultiChoiceValues()[index];
    }

    /**
     * @return whether the property holds a number.
     * @throws IlvCustomizerException If the target has no such property.
     */
    public boolean isNumberType() throws IlvCustomizerException {
        Class<?> type = getPropertyType();
        return Number.class.isAssignableFrom(type)
            || (type.isPrimitive() && type != Boolean.TYPE && type != Character.TYPE && type != Void.TYPE);
    }

    /**
     * @return whether the property holds a number that a spinner can show (integer or floating).
     * @throws IlvCustomizerException If the target has no such property.
     */
    public boolean isDecimalNumberType() throws IlvCustomizerException {
        return isNumberType();
    }

    /**
     * @return whether the property holds a float or a double.
     * @throws IlvCustomizerException If the target has no such property.
     */
    public boolean isFloatingPointType() throws IlvCustomizerException {
        Class<?> type = getPropertyType();
        return type == Float.TYPE || type == Double.TYPE || type == Float.class || type == Double.class;
    }

    /**
     * @return the "minimum" attribute, or null.
     */
    public Double getMinimumValue() {
        String text = getAttribute("minimum");
        return text == null ? null : Double.valueOf(text);
    }

    /**
     * @return the "maximum" attribute, or null.
     */
    public Double getMaximumValue() {
        String text = getAttribute("maximum");
        return text == null ? null : Double.valueOf(text);
    }

    /**
     * @return the "tooltip" attribute, or an empty string.
     */
    public String getDisplayedTooltip() {
        String tooltip = getAttribute("tooltip");
        return tooltip == null ? "" : tooltip;
    }

    /**
     * @return whether the elements the value was last read from disagree (set by the model).
     */
    public boolean isMiscellaneousValue() {
        return miscellaneousValue;
    }

    /**
     * @param miscellaneousValue Whether the elements the value was read from disagree.
     */
    public void setMiscellaneousValue(boolean miscellaneousValue) {
        this.miscellaneousValue = miscellaneousValue;
    }

    /**
     * @return the editor widget, or null.
     */
    public Object getEditorComponent() {
        return editorComponent;
    }

    /**
     * @param editorComponent The editor widget.
     */
    public void setEditorComponent(Object editorComponent) {
        this.editorComponent = editorComponent;
    }

    /**
     * @return the label widget, or null.
     */
    public Object getLabel() {
        return label;
    }

    /**
     * @param label The label widget.
     */
    public void setLabel(Object label) {
        this.label = label;
    }

    /**
     * @return the label widget, or null.
     */
    public Object getLabeledComponent() {
        return label;
    }
}
