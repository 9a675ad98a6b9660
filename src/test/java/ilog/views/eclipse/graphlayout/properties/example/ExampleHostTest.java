/*
 * Checks two effects of the plug-in as the example host starts it: a debug message reaches
 * standard output because of the options file the extension writes, and an icon key from the
 * section messages resolves to an image that can be created on the default display.
 */
package ilog.views.eclipse.graphlayout.properties.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.sections.LayoutSectionsMessages;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The plug-in started by the example host: its debug option comes from the options file and its
 * icons come from its bundle.
 */
@ExtendWith(ExampleHostExtension.class)
class ExampleHostTest {

    @Test
    void debugOptionFromTheOptionsFileTurnsDebugOutputOn() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is swapped for an auto-flushing stream into a buffer so the debug line
        // can be read back exactly; the finally block puts the old stream back even if debug
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            GraphLayoutPropertiesPlugin.getDefault().debug("traced");
        } finally {
            System.setOut(out);
        }
        assertEquals("traced" + System.lineSeparator(), printed.toString());
    }

    @Test
    void iconKeyGivesAnImageFromTheBundle() {
        Image image = GraphLayoutPropertiesPlugin.getImageDescriptor(
                LayoutSectionsMessages.AbstractSWTCustomizerFactory_HelpIcon).createImage(false, Display.getDefault());
        assertNotNull(image);
        image.dispose();
    }
}
