// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.IdentityUnitConverter, written from the plug-in's callers:
// the converter for diagram units, which leaves values as they are.
package ilog.views.eclipse.graphlayout.util;

import java.beans.PropertyDescriptor;

import org.eclipse.ui.IWorkbenchPart;

/**
 * The converter for diagram units: values are left as they are.
 */
public class IdentityUnitConverter implements IMeasurementUnitConverter {

    /**
     * Creates the converter.
     */
    public IdentityUnitConverter() {}

    public Object diagramUnitToMeasurementUnit(IWorkbenchPart part, Class layoutClass,
                                               PropertyDescriptor property, Object value) {
        return value;
    }

    public Object measurementUnitToDiagramUnit(IWorkbenchPart part, Class layoutClass,
                                               PropertyDescriptor property, Object value) {
        return value;
    }
}
