// Stand-in for the missing library class ilog.views.customizer.internal.IlvDefaultCustomizerModel,
// written from the plug-in's callers.
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;

/**
 * Reads and writes the values directly on the target object.
 */
public class IlvDefaultCustomizerModel implements IlvCustomizerModel {

    /**
     * Creates the model.
     */
    public IlvDefaultCustomizerModel() {
    }

    /**
     * Reads the value from the target object.
     */
    @Override
    public Object getValue(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException {
        return target(property).getValue(property.getPropertyName());
    }

    /**
     * Writes the value into the target object, then updates the customizer.
     */
    @Override
    public void setValue(IlvCustomizerPropertyAttributes property, Object value) throws IlvCustomizerException {
        target(property).setValue(property.getPropertyName(), value);
        property.getCustomizer().propertyChanged(property);
    }

    private static IlvCustomizerTargetObjectModel target(IlvCustomizerPropertyAttributes property)
        throws IlvCustomizerException {
        if (!(property.getCustomizerTargetModel() instanceof IlvCustomizerTargetObjectModel)) {
            throw new IlvCustomizerException("No target object for " + property.getPropertyName());
        }
        return (IlvCustomizerTargetObjectModel) property.getCustomizerTargetModel();
    }
}
