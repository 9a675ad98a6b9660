package ilog.views.eclipse.graphlayout.properties.internal.customizers;

import ilog.views.eclipse.graphlayout.util.IMeasurementUnitConverter;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Extends the {@link SWTCustomizerFactory} interface to let the customizer
 * widget factory give access to the active {@link IWorkbenchPart}, the parent
 * composite, the widget factory and the measurement unit.
 */
public interface SWTCustomizerFactoryEx extends SWTCustomizerFactory {

    /**
     * Gets the part that contains the page for which the UI configuration is
     * about to be created.
     */
    public IWorkbenchPart getActivePart();

    /**
     * The composite that receives the created components.
     */
    public Composite getParent();

    /**
     * Gets the widget factory that can be used to create widgets.
     */
    public TabbedPropertySheetWidgetFactory getWidgetFactory();

    /**
     * Gets the measurement unit currently used in the factory.
     */
    public int getMeasurementUnit();

    /**
     * Sets the unit returned by getMeasurementUnit. Converters are registered per unit with
     * setMeasurementUnitConverter.
     */
    public void setMeasurementUnit(int unit);

    /**
     * Sets a measurement unit converter for the specified unit.
     */
    public void setMeasurementUnitConverter(int unit, IMeasurementUnitConverter converter);

    /**
     * Called after the creation of the customizer.
     * This gives a chance to the factory to get a report about the components that have been registered.
     * @return The report instance.
     */
    public Report customizerCreated();

    /**
     * Called when the customizer is disposed.
     */
    public void dispose();

    /**
     * Small class used in the
     * {@link SWTCustomizerFactoryEx#customizerCreated()} to retrieve a report
     * about the components that have been created.
     */
    public static class Report {
        /**
         * Being a set, a property registered twice is recorded once, and iteration order is not
         * defined.
         */
        private Set<String> properties = new HashSet<String>();
        public void addRegisteredProperty(String property) {
            // Null is rejected only when assertions are enabled. Otherwise the HashSet stores it.
            assert property != null : "The property name must not be null.";
            this.properties.add(property);
        }
        public Set<String> getProperties() {
            // Returns the live set, so changes made by the caller affect this report.
            return this.properties;
        }
    }
}
