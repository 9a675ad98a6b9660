// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.GraphLayoutPlugin, written from the plug-in's callers: the
// plug-in singleton that gives the default values, persistence and measurement unit information
// of layout classes. No OSGi framework starts it here: getDefault() creates it when first asked.
package ilog.views.eclipse.graphlayout;

import ilog.views.eclipse.graphlayout.persistence.LayoutPersistenceInfo;
import ilog.views.eclipse.graphlayout.util.LayoutDefaultValueProvider;
import ilog.views.eclipse.graphlayout.util.LayoutMeasurementUnitInfo;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The graph layout plug-in singleton.
 */
public final class GraphLayoutPlugin {

    private static GraphLayoutPlugin plugin;

    private final LayoutDefaultValueProvider defaultValueProvider = new LayoutDefaultValueProvider();

    private GraphLayoutPlugin() {}

    /**
     * @return the plug-in, created when first asked.
     */
    public static synchronized GraphLayoutPlugin getDefault() {
        if (plugin == null) {
            plugin = new GraphLayoutPlugin();
        }
        return plugin;
    }

    /**
     * @param part The active part.
     * @return the default value provider.
     */
    public LayoutDefaultValueProvider getDefaultValueProvider(IWorkbenchPart part) {
        return defaultValueProvider;
    }

    /**
     * @param layoutClass A layout class.
     * @param editor The editor showing the diagram, or null.
     * @return which properties of the class are saved with a diagram.
     */
    public LayoutPersistenceInfo getPersistenceInformation(Class layoutClass, IEditorPart editor) {
        return new LayoutPersistenceInfo(layoutClass);
    }

    /**
     * @param layoutClass A layout class.
     * @return which properties of the class are lengths in diagram units.
     */
    public LayoutMeasurementUnitInfo getMeasurementUnitInformation(Class layoutClass) {
        return new LayoutMeasurementUnitInfo(layoutClass);
    }

    /**
     * @param editPart An edit part.
     * @return the editor of the edit part's edit domain, or null when it has none.
     */
    public IEditorPart getEditorPart(EditPart editPart) {
        EditDomain domain = editPart.getViewer().getEditDomain();
        return domain instanceof DefaultEditDomain ? ((DefaultEditDomain) domain).getEditorPart() : null;
    }
}
