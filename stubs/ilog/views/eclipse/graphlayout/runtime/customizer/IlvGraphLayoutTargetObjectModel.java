// Stand-in for the missing library class
// ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutTargetObjectModel, written from the
// plug-in's callers: the customizer target of a graph, link or label layout in one mode.
package ilog.views.eclipse.graphlayout.runtime.customizer;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.util.IlvClassLoaderUtil;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.net.URL;

/**
 * A layout edited in one mode. The configuration of a layout class in a mode is the class path
 * resource <code>ilog/views/eclipse/graphlayout/runtime/customizer/config/&lt;simple class
 * name&gt;_&lt;mode&gt;.xml</code>, looked up for the class, then for its superclasses. In modes
 * 2 to 5 (node, link, node label, link label) the properties are those of the layout's public
 * nested class NodeParameters, LinkParameters, NodeLabelParameters or LinkLabelParameters: the
 * values the layout keeps for single elements.
 */
public class IlvGraphLayoutTargetObjectModel extends IlvCustomizerTargetObjectModel {

    private static final String CONFIG = "ilog/views/eclipse/graphlayout/runtime/customizer/config/";

    private static final String[] ELEMENT_PARAMETERS = {
        null, null, "NodeParameters", "LinkParameters", "NodeLabelParameters", "LinkLabelParameters" };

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
     * @return in modes 2 to 5, the descriptor of the property of the layout's per-element
     *         parameter class; otherwise the one of the layout's class; or null.
     */
    @Override
    public PropertyDescriptor getPropertyDescriptor(String name) throws IlvCustomizerException {
        if (getTargetObject() == null || mode < 2 || mode >= ELEMENT_PARAMETERS.length) {
            return super.getPropertyDescriptor(name);
        }
        for (Class<?> type : getTargetObject().getClass().getClasses()) {
            if (type.getSimpleName().equals(ELEMENT_PARAMETERS[mode])) {
                try {
                    for (PropertyDescriptor descriptor : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
                        if (descriptor.getName().equals(name)) {
                            return descriptor;
                        }
                    }
                } catch (IntrospectionException e) {
                    throw new IlvCustomizerException(e);
                }
            }
        }
        return null;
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
