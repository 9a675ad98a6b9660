// Stand-in for the missing library interface ilog.views.customizer.internal.IlvCustomizer,
// written from the plug-in's callers (SWTCustomizer implements it).
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetModel;

import java.net.URL;

/**
 * A customizer: shows the properties of a target model, as its configuration describes them.
 */
public interface IlvCustomizer {

    /**
     * @return the target model being customized.
     */
    IlvCustomizerTargetModel getCustomizerTargetModel();

    /**
     * @return the model through which values are read and written.
     */
    IlvCustomizerModel getCustomizerModel();

    /**
     * @return a new model through which values are read and written.
     */
    IlvCustomizerModel createCustomizerModel();

    /**
     * @return a new factory that creates the widgets.
     */
    IlvCustomizerFactory createFactory();

    /**
     * @param model The target model.
     * @return the configuration used when none is given explicitly.
     * @throws IlvCustomizerException If it cannot be found.
     */
    URL getDefaultConfigFile(IlvCustomizerTargetModel model) throws IlvCustomizerException;

    /**
     * Notifies that a property value was changed directly.
     * @param property The property.
     * @throws IlvCustomizerException If the widgets cannot be updated.
     */
    void propertyChanged(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException;

    /**
     * Updates the values, enabled and visible states of every group and property.
     * @throws IlvCustomizerException If the widgets cannot be updated.
     */
    void update() throws IlvCustomizerException;
}
