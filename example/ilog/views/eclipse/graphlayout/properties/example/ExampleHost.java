package ilog.views.eclipse.graphlayout.properties.example;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.wiring.FrameworkWiring;

/**
 * The example host: does the Eclipse workbench's part for the plug-in and no more. It starts an
 * embedded Equinox runtime, installs the bundles of the class path and the plug-in's output folder
 * as bundles and starts them, so that the plug-in's activator runs, its icons are found through its
 * bundle and <code>Platform.getDebugOption</code> reads the options file given at start. Every
 * bundle loads its classes from the application class path, so the program and the bundles share
 * one copy of each class. The runtime boots once per JVM.
 */
public final class ExampleHost {

    private static final String PLUGIN_CLASS =
            "ilog/views/eclipse/graphlayout/properties/GraphLayoutPropertiesPlugin.class";

    // The manifest-only stand-in bundle for batik css (from stubs/bundles).
    private static final String BATIK_MANIFEST = "bundles/org.apache.batik.css/META-INF/MANIFEST.MF";

    // Packages that the served jars import but that no served jar provides as a bundle.
    private static final String EXTRA_PACKAGES = "org.w3c.css.sac;version=1.3.0,"
            + "org.w3c.css.sac.helpers;version=1.3.0,javax.servlet,javax.servlet.http,"
            + "javax.servlet.jsp,org.apache.commons.beanutils,org.jdom,org.jdom.input";

    // Bundles started before the others, in this order.
    private static final List<String> CORE_BUNDLES = Arrays.asList(
            "org.apache.felix.scr", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
            "org.eclipse.equinox.preferences", "org.eclipse.core.jobs", "org.eclipse.equinox.app",
            "org.eclipse.core.contenttype", "org.eclipse.core.runtime");

    private static Framework framework;

    // The installed bundles by the canonical path of their jar or folder.
    private static final Map<Path, Bundle> bundlesByPath = new ConcurrentHashMap<>();

    private ExampleHost() {}

    /**
     * Starts the runtime and every bundle in it, unless it runs already.
     * @param optionsFile The path of a <code>.options</code> file for the debug options, or
     *        <code>null</code> for none. Only the first start in a JVM reads it: the plug-in reads
     *        its options once, when its class loads.
     * @return The running framework.
     * @throws Exception If the framework or a bundle fails to start.
     */
    public static synchronized Framework start(String optionsFile)
            throws Exception {
        if (framework != null) {
            return framework;
        }
        Path pluginFolder = classPathFolder(PLUGIN_CLASS, PLUGIN_CLASS);
        Path batikFolder = classPathFolder(BATIK_MANIFEST, "META-INF/MANIFEST.MF");
        Path area = Files.createTempDirectory("example-host");

        Map<String, String> properties = new HashMap<>();
        properties.put("osgi.parentClassloader", "app");
        properties.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
        properties.put("osgi.compatibility.bootdelegation", "true");
        properties.put("osgi.configuration.area", area.resolve("configuration").toUri().toString());
        properties.put("osgi.instance.area", area.resolve("instance").toUri().toString());
        properties.put("osgi.user.area", area.resolve("user").toUri().toString());
        properties.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        properties.put("eclipse.ignoreApp", "true");
        properties.put("osgi.noShutdown", "true");
        // Otherwise Bundle.start() leaves a lazy bundle waiting for a class load that never comes.
        properties.put("osgi.compatibility.eagerStart.LazyActivation", "false");
        if (optionsFile != null) {
            properties.put("osgi.debug", new File(optionsFile).getAbsolutePath());
        }
        properties.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA,
                       EXTRA_PACKAGES + libraryPackages(pluginFolder));

        Framework fw = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(properties);
        fw.init();
        BundleContext context = fw.getBundleContext();
        bundlesByPath.put(root(FrameworkFactory.class), fw);

        Set<Path> locations = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty() && new File(entry).exists()) {
                locations.add(Paths.get(entry).toRealPath());
            }
        }
        locations.add(batikFolder);
        locations.add(pluginFolder);
        List<Bundle> bundles = new ArrayList<>();
        for (Path location : locations) {
            Manifest manifest = manifest(location);
            String name = manifest == null ? null : manifest.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
            if (name != null && !name.split(";")[0].trim().equals("org.eclipse.osgi")) {
                Bundle bundle = context.installBundle("reference:" + location.toUri());
                bundlesByPath.put(location, bundle);
                if (manifest.getMainAttributes().getValue(Constants.FRAGMENT_HOST) == null) {
                    bundles.add(bundle);
                }
            }
        }
        fw.start();
        fw.adapt(FrameworkWiring.class).resolveBundles(bundles);
        // Core bundles first, the plug-in last; lazy activation never fires here, so all start eagerly.
        bundles.sort((a, b) -> rank(a, pluginFolder) - rank(b, pluginFolder));
        for (Bundle bundle : bundles) {
            if (bundle.getState() == Bundle.RESOLVED) {
                bundle.start();
            }
        }
        framework = fw;
        return fw;
    }

    /**
     * Stops the runtime if it runs.
     * @throws Exception If the framework fails to stop.
     */
    public static synchronized void stop()
            throws Exception {
        if (framework != null) {
            framework.stop();
            framework.waitForStop(10000);
            framework = null;
            bundlesByPath.clear();
        }
    }

    /**
     * Returns the installed bundle whose jar or folder a class was loaded from.
     * @param cls The class.
     * @return The bundle, or <code>null</code>.
     */
    static Bundle bundleOf(Class<?> cls) {
        Path root = root(cls);
        return root == null ? null : bundlesByPath.get(root);
    }

    /**
     * Starts the example host and opens its window; stops the runtime when the window is closed.
     * @param args An optional path of a <code>.options</code> file for the debug options.
     * @throws Exception If the runtime fails to start.
     */
    public static void main(String[] args)
            throws Exception {
        Framework fw = start(args.length > 0 ? args[0] : null);
        Map<String, Integer> counts = new HashMap<>();
        for (Bundle bundle : fw.getBundleContext().getBundles()) {
            String state = stateName(bundle.getState());
            counts.merge(state, 1, Integer::sum);
            if (bundle.getState() != Bundle.ACTIVE) {
                System.out.println(state + " " + bundle.getSymbolicName());
            }
        }
        System.out.println("Bundles: " + counts);

        ExampleWindow.open().run();
        stop();
    }

    private static int rank(Bundle bundle, Path pluginFolder) {
        int core = CORE_BUNDLES.indexOf(bundle.getSymbolicName());
        if (core >= 0) {
            return core;
        }
        return bundle == bundlesByPath.get(pluginFolder) ? CORE_BUNDLES.size() + 1 : CORE_BUNDLES.size();
    }

    private static String stateName(int state) {
        switch (state) {
        case Bundle.ACTIVE:
            return "ACTIVE";
        case Bundle.RESOLVED:
            return "RESOLVED";
        case Bundle.INSTALLED:
            return "INSTALLED";
        default:
            return String.valueOf(state);
        }
    }

    // The ilog.views packages that the plug-in imports: the stand-ins on the application class path.
    private static String libraryPackages(Path pluginFolder)
            throws Exception {
        StringBuilder packages = new StringBuilder();
        String imports = manifest(pluginFolder).getMainAttributes().getValue(Constants.IMPORT_PACKAGE);
        for (ManifestElement element : ManifestElement.parseHeader(Constants.IMPORT_PACKAGE, imports)) {
            for (String name : element.getValueComponents()) {
                if (name.startsWith("ilog.views")) {
                    packages.append(',').append(name);
                }
            }
        }
        return packages.toString();
    }

    private static Manifest manifest(Path location)
            throws IOException {
        if (Files.isDirectory(location)) {
            Path file = location.resolve("META-INF/MANIFEST.MF");
            if (!Files.isRegularFile(file)) {
                return null;
            }
            try (InputStream in = Files.newInputStream(file)) {
                return new Manifest(in);
            }
        }
        if (!location.toString().endsWith(".jar")) {
            return null;
        }
        try (JarFile jar = new JarFile(location.toFile())) {
            return jar.getManifest();
        }
    }

    // The class-path root (jar or folder) a class was loaded from.
    private static Path root(Class<?> cls) {
        CodeSource source = cls.getProtectionDomain().getCodeSource();
        if (source == null || source.getLocation() == null) {
            return null;
        }
        try {
            return Paths.get(source.getLocation().toURI()).toRealPath();
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    // The folder that holds a class-path resource at the given path inside it.
    private static Path classPathFolder(String resource, String pathInside)
            throws Exception {
        URL url = ExampleHost.class.getClassLoader().getResource(resource);
        if (url == null || !"file".equals(url.getProtocol())) {
            throw new IllegalStateException("Not in a folder on the class path: " + resource);
        }
        Path path = Paths.get(url.toURI());
        for (int i = pathInside.split("/").length; i > 0; i--) {
            path = path.getParent();
        }
        return path.toRealPath();
    }
}
