// Stand-in for the missing host graph layout plug-in interface
// ilog.views.eclipse.graphlayout.util.IMeasurementUnitConverter, written from the plug-in's
// callers: converts layout property values between diagram units and a measurement unit.
package ilog.views.eclipse.graphlayout.util;

import java.beans.PropertyDescriptor;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Converts layout property values between diagram units and a measurement unit.
 */
public interface IMeasurementUnitConverter {

    /**
     * @param part The active part.
     * @param layoutClass The layout class.
     * @param property The property.
     * @param value The value in diagram units.
     * @return the value in the measurement unit.
     */
    Object diagramUnitToMeasurementUnit(IWorkbenchPart part, Class layoutClass,
                                        PropertyDescriptor property, Object value);

    /**
     * @param part The active part.
     * @param layoutClass The layout class.
     * @param property The property.
     * @param value The value in the measurement unit.
     * @return the value in diagram units.
     */
    Object measurementUnitToDiagramUnit(IWorkbenchPart part, Class layoutClass,
                                        PropertyDescriptor property, Object value);
}
