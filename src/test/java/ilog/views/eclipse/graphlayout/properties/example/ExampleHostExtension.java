package ilog.views.eclipse.graphlayout.properties.example;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Boots the example host once per test JVM, with the plug-in's <code>/debug</code> option set to
 * true, before any test of a class that extends with it. The plug-in reads its debug options when
 * its class loads, so every test that touches the plug-in must use this extension.
 */
public class ExampleHostExtension
        implements BeforeAllCallback {

    @Override
    public void beforeAll(ExtensionContext context)
            throws Exception {
        Path options = Files.createTempFile("example-host", ".options");
        options.toFile().deleteOnExit();
        Files.writeString(options, "ilog.views.eclipse.graphlayout.properties/debug=true\n");
        ExampleHost.start(options.toString());
    }
}
