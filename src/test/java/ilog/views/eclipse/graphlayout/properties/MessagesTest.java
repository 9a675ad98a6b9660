package ilog.views.eclipse.graphlayout.properties;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Every message of the plug-in's NLS classes loads from its properties file, and every icon key
 * names an image that the plug-in ships.
 */
class MessagesTest {

    @ParameterizedTest
    @ValueSource(strings = {
        "ilog.views.eclipse.graphlayout.properties.sections.LayoutSectionsMessages",
        "ilog.views.eclipse.graphlayout.properties.sections.control.LayoutControlSectionsMessages",
        "ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages" })
    void everyKeyLoadsAndEveryIconExists(String className) throws Exception {
        Class<?> messages = Class.forName(className);
        for (Field field : messages.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            String key = field.getName();
            String value = (String) field.get(null);
            assertNotNull(value, key);
            assertFalse(value.startsWith("NLS missing message"), value);
            // The overlay drawn on the current layout's icon is an image path too.
            if (key.endsWith("Icon") || key.endsWith("Overlay")) {
                assertNotNull(messages.getClassLoader().getResource(value), key + " = " + value);
            }
        }
    }
}
