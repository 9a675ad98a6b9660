// Stand-in for the missing library class
// ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutTargetObjectModel, written from the
// plug-in's callers: the customizer target of a graph, link or label layout in one mode.
package ilog.views.eclipse.graphlayout.runtime.customizer;

import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.util.IlvClassLoaderUtil;

import java.net.URL;

/**
 * A layout edited in one mode. The configuration of a layout class in a mode is the class path
 * resource <code>ilog/views/eclipse/graphlayout/runtime/customizer/config/&lt;simple class
 * name&gt;_&lt;mode&gt;.xml</code>, looked up for the class, then for its superclasses.
 */
public class IlvGraphLayoutTargetObjectModel extends IlvCustomizerTargetObjectModel {

    private static final String CONFIG = "ilog/views/eclipse/graphlayout/runtime/customizer/config/";

    private final int mode;

    /**
     * @param layout The graph or link layout, or null.
     * @param mode The mode.
     */
    public IlvGraphLayoutTargetObjectModel(IlvGraphLayout layout, int mode) {
        super(layout);
        this.mode = mode;
    }

    /**
     * @param layout The label layout, or null.
     * @param mode The mode.
     */
    public IlvGraphLayoutTargetObjectModel(IlvLabelLayout layout, int mode) {
        super(layout);
        this.mode = mode;
    }

    /**
     * @return the configuration of the layout's class in this model's mode, or null.
     */
    @Override
    public URL getDefaultConfigFile() {
        return getTargetObject() == null ? null : find(getTargetObject().getClass(), mode);
    }

    /**
     * @param layout A layout.
     * @param mode A mode.
     * @return whether the layout's class has a configuration in exactly that mode.
     */
    public static boolean isDefaultConfigFileAvailable(Object layout, int mode) {
        return layout != null && find(layout.getClass(), mode) != null;
    }

    private static URL find(Class<?> type, int mode) {
        for (; type != null && type != Object.class; type = type.getSuperclass()) {
            URL url = IlvClassLoaderUtil.getResource(CONFIG + type.getSimpleName() + "_" + mode + ".xml");
            if (url != null) {
                return url;
            }
        }
        return null;
    }
}
