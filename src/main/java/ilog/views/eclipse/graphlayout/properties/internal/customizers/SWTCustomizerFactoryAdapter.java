/*
 * Adapts an SWTCustomizerFactory to the untyped IlvCustomizerFactory interface. Component
 * creation, action installation, updates and removal are passed to the wrapped factory, with
 * Object arguments cast to SWT Control where needed. Repaint, the checkbox test and client
 * properties are handled here directly on the SWT widgets. Client properties are stored as SWT
 * widget data under their key, so a value put on a control can be read back from that same
 * control.
 */
package ilog.views.eclipse.graphlayout.properties.internal.customizers;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerAttributes;
import ilog.views.customizer.internal.IlvCustomizerFactory;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.customizer.internal.IlvCustomizerHelpAttributes;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This class wraps a {@link SWTCustomizerFactory} in order enable it to be
 * plugged in the {@link ilog.views.customizer.internal.IlvCustomizerSupport}
 * class.
 */
public class SWTCustomizerFactoryAdapter
    implements IlvCustomizerFactory {

    /**
     * Constructor.
     * 
     * @param factory The SWT customizer factory instance.
     */
    public SWTCustomizerFactoryAdapter(SWTCustomizerFactory factory) {
        // Rejecting null here lets every delegating method dereference swtFactory without a check,
        // since the private field is assigned only in this constructor.
        if (factory == null)
            throw new IllegalArgumentException("The wrapped factory can not be null.");
        this.swtFactory = factory;
    }

    /**
     * Gets the wrapped SWT customizer factory instance.
     * 
     * @return The SWT customizer factory instance.
     */
    public SWTCustomizerFactory getWrappedFactory() {
        return this.swtFactory;
    }
    
    private SWTCustomizerFactory swtFactory;

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#createPropertyComponent(ilog.views.customizer.internal.IlvCustomizerPropertyAttributes)
     */
    public Object createPropertyComponent(IlvCustomizerPropertyAttributes property)
        throws IlvCustomizerException {

        return swtFactory.createPropertyComponent(property);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#createGroupComponent(ilog.views.customizer.internal.IlvCustomizerGroupAttributes)
     */
    public Object createGroupComponent(IlvCustomizerGroupAttributes group)
        throws IlvCustomizerException {

        return swtFactory.createGroupComponent(group);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#removeAll(java.lang.Object)
     */
    public void removeAll(Object component) throws IlvCustomizerException {
        // A component that is not a Control fails this cast with a ClassCastException before the
        // wrapped factory is reached.
        swtFactory.removeAll((Control)component);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#repaint(java.lang.Object)
     */
    public void repaint(Object component) throws IlvCustomizerException {
        assert component != null : "The widget must be a Control.";
        Control theControl = (Control)component;
        // Only a Composite has children to lay out; layout(true) also discards cached child sizes,
        // so changed contents are measured again.
        if (theControl instanceof Composite) {
            ((Composite)theControl).layout(true);
        }
        // Redraw runs after the layout so the repaint shows the new child positions; a plain
        // Control is only redrawn.
        theControl.redraw();
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#isCheckBox(java.lang.Object)
     */
    public boolean isCheckBox(Object component) {
        // A null component also fails instanceof, so null yields false rather than an exception.
        if (! (component instanceof Button))
            return false;
        Button button = (Button)component;
        int style = button.getStyle();
        // The style is a bit mask; for example, SWT.CHECK | SWT.BORDER has the CHECK bit set and
        // gives true, while a push button gives false.
        if ((style & SWT.CHECK) != 0)
            return true;
        return false;
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#installAction(ilog.views.customizer.internal.IlvCustomizerPropertyAttributes)
     */
    public void installAction(IlvCustomizerPropertyAttributes property)
        throws IlvCustomizerException {
        
        swtFactory.installAction(property);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#update(ilog.views.customizer.internal.IlvCustomizerAttributes, boolean, boolean, boolean)
     */
    public void update(IlvCustomizerAttributes property, boolean noUnadaptiveUpdate, boolean instanceUpdate, boolean focusIsLost)
        throws IlvCustomizerException {

        swtFactory.update(property, noUnadaptiveUpdate, instanceUpdate, focusIsLost);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#putClientProperty(java.lang.Object, java.lang.String, java.lang.Object)
     */
    public void putClientProperty(Object component,
                                  String key,
                                  Object data) {

        // A null component is ignored, so callers may pass a component that was never created.
        if (component == null)
            return;
        assert component instanceof Control : "The widget must be a Control.";
        ((Control)component).setData(key, data);
    }

    /*
     * @see ilog.views.customizer.internal.IlvCustomizerFactory#getClientProperty(java.lang.Object, java.lang.String)
     */
    public Object getClientProperty(Object component, String key) {
        if (component == null)
            return null;
        assert component instanceof Control : "The widget must be a Control.";
        // SWT returns null for a key that was never set, the same result as a null component.
        return ((Control)component).getData(key);
    }
    
    public Object createHelpComponent(IlvCustomizerHelpAttributes help) throws IlvCustomizerException {
        return this.swtFactory.createHelpComponent(help);
    }

}
