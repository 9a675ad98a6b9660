package ilog.views.eclipse.graphlayout.properties.example;

import java.util.Optional;

import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

/**
 * Lets <code>FrameworkUtil.getBundle(Class)</code> answer for the classes of the example host's
 * bundles, which all load from the application class path: the bundle is the one installed from
 * the jar or folder the class was loaded from. Registered through
 * <code>META-INF/services/org.osgi.framework.connect.FrameworkUtilHelper</code>.
 */
public class ExampleFrameworkUtilHelper
        implements FrameworkUtilHelper {

    /**
     * Default constructor, for the service loader.
     */
    public ExampleFrameworkUtilHelper() {}

    /**
     * @param classFromBundle A class.
     * @return The bundle installed from the class's jar or folder, if any.
     */
    @Override
    public Optional<Bundle> getBundle(Class<?> classFromBundle) {
        return Optional.ofNullable(ExampleHost.bundleOf(classFromBundle));
    }
}
