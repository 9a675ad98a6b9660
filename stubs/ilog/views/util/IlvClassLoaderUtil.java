// Stand-in for the missing graph layout library class ilog.views.util.IlvClassLoaderUtil,
// written from the plug-in's callers: it keeps the class loaders that plug-ins register, and the
// stand-ins load the classes and configuration files they name through them.
package ilog.views.util;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the registered class loaders.
 */
public final class IlvClassLoaderUtil {

    private static final List<ClassLoader> LOADERS = new CopyOnWriteArrayList<ClassLoader>();

    private IlvClassLoaderUtil() {}

    /**
     * Registers a class loader.
     * @param loader The class loader.
     */
    public static void registerClassLoader(ClassLoader loader) {
        if (loader != null && !LOADERS.contains(loader)) {
            LOADERS.add(loader);
        }
    }

    /**
     * Unregisters a class loader.
     * @param loader The class loader.
     */
    public static void unregisterClassLoader(ClassLoader loader) {
        LOADERS.remove(loader);
    }

    /**
     * Loads a class through this class's loader, then the registered ones.
     * @param name The class name.
     * @return the class.
     * @throws ClassNotFoundException If no loader knows it.
     */
    public static Class<?> loadClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name, true, IlvClassLoaderUtil.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            for (ClassLoader loader : LOADERS) {
                try {
                    return Class.forName(name, true, loader);
                } catch (ClassNotFoundException ignored) {
                    // try the next loader
                }
            }
            throw e;
        }
    }

    /**
     * Finds a resource through this class's loader, then the registered ones.
     * @param name The resource name.
     * @return the resource, or null.
     */
    public static URL getResource(String name) {
        URL url = IlvClassLoaderUtil.class.getClassLoader().getResource(name);
        for (int i = 0; url == null && i < LOADERS.size(); i++) {
            url = LOADERS.get(i).getResource(name);
        }
        return url;
    }
}
