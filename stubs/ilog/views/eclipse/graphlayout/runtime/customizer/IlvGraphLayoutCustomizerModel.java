// Stand-in for the missing library class
// ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutCustomizerModel, written from the
// plug-in's callers (GEFLayoutCustomizerModel extends it).
package ilog.views.eclipse.graphlayout.runtime.customizer;

import ilog.views.customizer.internal.IlvDefaultCustomizerModel;

/**
 * The customizer model of layouts: values are read from and written to the layout bean itself.
 */
public class IlvGraphLayoutCustomizerModel extends IlvDefaultCustomizerModel {

    /**
     * Creates the model.
     */
    public IlvGraphLayoutCustomizerModel() {
    }
}
