package ilog.views.eclipse.graphlayout.properties;

import ilog.views.util.IlvClassLoaderUtil;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Entry point of the Eclipse Graph Layout Properties Plug-in. This singleton
 * holds configuration values that can be specified in the .options file.
 */
public class GraphLayoutPropertiesPlugin
        extends AbstractUIPlugin {

    /**
     * The plug-in ID.
     */
    public static final String PLUGIN_ID =
            "ilog.views.eclipse.graphlayout.properties"; //$NON-NLS-1$

    // The singleton instance of the plug-in.
    private static GraphLayoutPropertiesPlugin _plugin;

    /**
     * Default constructor.
     */
    public GraphLayoutPropertiesPlugin() {}

    /**
     * This method is called when the plug-in is started.
     * @param context The OSGi bundle context.
     * @throws Exception If the superclass throws an Exception.
     */
    public void start(BundleContext context)
            throws Exception {
        // The superclass is started first, so the bundle is active before its class loader is
        // registered and before getDefault() can return this instance.
        super.start(context);
        IlvClassLoaderUtil.registerClassLoader(getClass().getClassLoader());
        _plugin = this;
    }

    /**
     * This method is called when the plug-in is stopped.
     * @param context The OSGi bundle context.
     * @throws Exception If the superclass throws an Exception.
     */
    public void stop(BundleContext context)
            throws Exception {
        // Reverse order of start(): unregister the class loader, clear the singleton, then stop
        // the superclass. After this, getDefault() returns null.
        IlvClassLoaderUtil.unregisterClassLoader(getClass().getClassLoader());
        _plugin = null;
        super.stop(context);
    }

    /**
     * @return The singleton instance.
     */
    public static GraphLayoutPropertiesPlugin getDefault() {
        // Null before start() has run and again after stop().
        return _plugin;
    }

    /**
     * Returns an image descriptor for the image file at the given plug-in
     * relative path.
     * @param path The path.
     * @return the image descriptor.
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }


    /**
     * Prints a debugging message
     * if the <code>/debug</code> option in the .options file
     * is set to <code>true</code>.
     * @param message The message.
     */
    public void debug(String message) {
        // The flag is static and read once when the class loads, so later changes to the .options
        // file have no effect until restart.
        if (debug) {
            System.out.println(message);
        }
    }

    /**
     * Prints a debugging message
     * if the <code>/debugGUI</code> option in the .options file
     * is set to <code>true</code>.
     * @param message The message.
     */
    public void debugGUI(String message) {
        if (debugGUI) {
            System.out.println(message);
        }
    }

    /**
     * @return <code>true</code> if GUI debugging (tracing) is on,
     *         <code>false</code> otherwise.
     */
    public boolean isGUIDebugging() {
        return debugGUI;
    }



    //////////////////////////////////////////////
    // Debug and tracing facilities.
    //////////////////////////////////////////////

    private static boolean debug = false;
    private static boolean debugGUI = false;
    static {
        // Runs once at class load. A missing option (null) or any value other than "true",
        // ignoring case, leaves the flag false.
        String debugOption =
            Platform.getDebugOption(GraphLayoutPropertiesPlugin.PLUGIN_ID
                                    + "/debug"); //$NON-NLS-1$
        if (debugOption != null) {
            if (debugOption.equalsIgnoreCase("true")) { //$NON-NLS-1$
                debug = true;
            }
        }

        String debugGUIOption =
            Platform.getDebugOption(GraphLayoutPropertiesPlugin.PLUGIN_ID
                                    + "/debugGUI"); //$NON-NLS-1$
        if (debugGUIOption != null) {
            if (debugGUIOption.equalsIgnoreCase("true")) { //$NON-NLS-1$
                debugGUI = true;
            }
        }
    }
}
