package ilog.views.eclipse.graphlayout.properties.internal.customizers;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerAttributes;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.customizer.internal.IlvCustomizerHelpAttributes;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Factory creating the SWT components of a customizer.
 */
public interface SWTCustomizerFactory {

    /**
     * Creates a new group component.
     *
     * @param group Attributes of the component to be created.
     * @return The new component.
     * @exception IlvCustomizerException If the creation fails.
     */
    public Composite createGroupComponent(IlvCustomizerGroupAttributes group)
        throws IlvCustomizerException;

    /**
     * Creates a new component for a property.
     *
     * @param property Attributes of the component to be created.
     * @return The new component.
     * @exception IlvCustomizerException If the creation fails.
     */
    public Control createPropertyComponent(IlvCustomizerPropertyAttributes property)
        throws IlvCustomizerException;

    /**
     * Creates a label component for a property.
     *
     * @param property Attributes of the component to be created.
     * @param component The component of the property.
     * @return The new component.
     * @exception IlvCustomizerException If the creation fails.
     */
    public Control createLabel(IlvCustomizerPropertyAttributes property,
                               Composite component)
        throws IlvCustomizerException;

    /**
     * Creates a help component for a property.
     *
     * @param help Attributes of the help button to create.
     * @return The new component.
     * @exception IlvCustomizerException If the creation fails.
     */
    public Control createHelpComponent(IlvCustomizerHelpAttributes help)
        throws IlvCustomizerException;

    /**
     * Install the action defined by the customizer model into the component
     * specified in the IlvCustomizerActionAttributes.
     *
     * @param property Attributes of an action.
     * @exception IlvCustomizerException If the action cannot be installed.
     */
    public void installAction(IlvCustomizerPropertyAttributes property)
        throws IlvCustomizerException;

    /**
     * Updates the component bound to a property in the customizer model.
     *
     * @param property Attributes of the property.
     * @exception IlvCustomizerException If the update fails.
     */
    public void update(IlvCustomizerAttributes property,
                       boolean noUnadaptiveUpdate,
                       boolean instanceUpdate,
                       boolean focusIsLost)
        throws IlvCustomizerException;

    /**
     * Removes a property component from the flexible layout.
     *
     * @param component The component to remove.
     * @exception IlvCustomizerException If the removal fails.
     */
    public void removeAll(Control component) throws IlvCustomizerException;
}
