// Stand-in for the missing library interface ilog.views.customizer.internal.IlvCustomizerFactory,
// written from the plug-in's callers (SWTCustomizerFactoryAdapter implements it).
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;

/**
 * Creates and updates the widgets of a customizer, whatever the toolkit.
 */
public interface IlvCustomizerFactory {

    /**
     * @param group The group.
     * @return the widget of the group.
     * @throws IlvCustomizerException If it cannot be created.
     */
    Object createGroupComponent(IlvCustomizerGroupAttributes group) throws IlvCustomizerException;

    /**
     * @param property The property.
     * @return the editor of the property, or null when it is not customizable.
     * @throws IlvCustomizerException If it cannot be created.
     */
    Object createPropertyComponent(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException;

    /**
     * @param help The help text.
     * @return the widget of the help text.
     * @throws IlvCustomizerException If it cannot be created.
     */
    Object createHelpComponent(IlvCustomizerHelpAttributes help) throws IlvCustomizerException;

    /**
     * Installs the action that writes an edited value.
     * @param property The property.
     * @throws IlvCustomizerException If it cannot be installed.
     */
    void installAction(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException;

    /**
     * Updates the widget of a group or property.
     * @param attributes The group or property.
     * @param noUnadaptiveUpdate Whether the value is updated.
     * @param instanceUpdate Whether the enabled state is updated.
     * @param focusIsLost Whether the visible state is updated.
     * @throws IlvCustomizerException If it cannot be updated.
     */
    void update(IlvCustomizerAttributes attributes, boolean noUnadaptiveUpdate, boolean instanceUpdate,
                boolean focusIsLost) throws IlvCustomizerException;

    /**
     * Discards the widgets built under a component.
     * @param component The root component.
     * @throws IlvCustomizerException If they cannot be discarded.
     */
    void removeAll(Object component) throws IlvCustomizerException;

    /**
     * Stores a value on a widget.
     * @param component The widget.
     * @param key The key.
     * @param data The value.
     */
    void putClientProperty(Object component, String key, Object data);
}
