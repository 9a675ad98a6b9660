// Stand-in for the missing library interface ilog.views.customizer.internal.IlvCustomizerModel,
// written from the plug-in's callers.
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;

/**
 * Reads and writes the values of the customized properties.
 */
public interface IlvCustomizerModel {

    /**
     * @param property The property.
     * @return its current value.
     * @throws IlvCustomizerException If it cannot be read.
     */
    Object getValue(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException;

    /**
     * @param property The property.
     * @param value The new value.
     * @throws IlvCustomizerException If it cannot be written.
     */
    void setValue(IlvCustomizerPropertyAttributes property, Object value) throws IlvCustomizerException;
}
