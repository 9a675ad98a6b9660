// Stand-in for the missing library class ilog.views.customizer.internal.IlvCustomizerSupport,
// written from the plug-in's callers: it reads the XML configuration of the target, has the
// customizer's factory build a widget for each group, property and help text in document order,
// and has the factory update them all.
package ilog.views.customizer.internal;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetModel;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Does the work of a customizer.
 * <p>
 * A configuration is a <code>customizer</code> element whose first <code>group</code> is the root
 * group. A <code>group</code> holds <code>group</code>, <code>property</code> and <code>help</code>
 * elements; a <code>property</code> names a bean property of the target (<code>name</code>) and
 * may hold <code>choice</code> elements (<code>value</code>, <code>tag</code>) and
 * <code>help</code> elements. Attributes: <code>title</code>, <code>tooltip</code>,
 * <code>text</code> (help), <code>dummy</code>, <code>editor</code>, <code>minimum</code>,
 * <code>maximum</code>, <code>enabled</code> and <code>visible</code> (conditions).
 */
public class IlvCustomizerSupport {

    private static final Logger LOGGER = Logger.getLogger(IlvCustomizerSupport.class.getName());

    private final IlvCustomizer customizer;
    private IlvCustomizerModel customizerModel;
    private IlvCustomizerFactory factory;
    private IlvCustomizerTargetModel targetModel;
    private URL configurationFile;
    private IlvCustomizerGroupAttributes root;
    private final List<IlvCustomizerAttributes> elements = new ArrayList<IlvCustomizerAttributes>();

    /**
     * Creates the support of a customizer, with the customizer's model.
     * @param customizer The customizer.
     */
    public IlvCustomizerSupport(IlvCustomizer customizer) {
        this.customizer = customizer;
        this.customizerModel = customizer.createCustomizerModel();
    }

    /**
     * @return the customizer.
     */
    public IlvCustomizer getCustomizer() {
        return customizer;
    }

    /**
     * @return the model through which values are read and written.
     */
    public IlvCustomizerModel getCustomizerModel() {
        return customizerModel;
    }

    /**
     * @param model The model through which values are read and written.
     */
    public void setCustomizerModel(IlvCustomizerModel model) {
        this.customizerModel = model;
    }

    /**
     * @return the factory of the customizer, created once.
     */
    public IlvCustomizerFactory getFactory() {
        if (factory == null) {
            factory = customizer.createFactory();
        }
        return factory;
    }

    /**
     * @return the configuration given last.
     */
    public URL getConfigurationFile() {
        return configurationFile;
    }

    /**
     * Records the configuration; it is read when the next target model is set.
     * @param url The configuration.
     */
    public void setConfigurationFile(URL url) {
        this.configurationFile = url;
    }

    /**
     * Discards the widgets of the previous target and builds those of the new one.
     * @param model The new target model.
     * @param url Its configuration, or null for the customizer's default one.
     * @throws IlvCustomizerException If the configuration cannot be read.
     */
    public void setCustomizerTargetModel(IlvCustomizerTargetModel model, URL url) throws IlvCustomizerException {
        if (root != null && root.getComponent() != null) {
            getFactory().removeAll(root.getComponent());
        }
        root = null;
        elements.clear();
        targetModel = model;
        configurationFile = url;
        Object target = model instanceof IlvCustomizerTargetObjectModel
            ? ((IlvCustomizerTargetObjectModel) model).getTargetObject() : null;
        URL file = url != null ? url : customizer.getDefaultConfigFile(model);
        if (target == null || file == null) {
            return;
        }
        Element group = first(read(file).getFirstChild(), "group");
        if (group == null) {
            throw new IlvCustomizerException("No group in " + file);
        }
        root = (IlvCustomizerGroupAttributes) create(group, null);
        build(root);
    }

    /**
     * Updates the values, enabled and visible states of every group and property.
     * @throws IlvCustomizerException If a widget cannot be updated.
     */
    public void update() throws IlvCustomizerException {
        update(true, true, true);
    }

    /**
     * Has the factory update every group and property.
     * @param noUnadaptiveUpdate Passed to the factory.
     * @param instanceUpdate Passed to the factory.
     * @param focusIsLost Passed to the factory.
     * @throws IlvCustomizerException If a widget cannot be updated.
     */
    public void update(boolean noUnadaptiveUpdate, boolean instanceUpdate, boolean focusIsLost)
        throws IlvCustomizerException {
        for (IlvCustomizerAttributes element : new ArrayList<IlvCustomizerAttributes>(elements)) {
            if (!(element instanceof IlvCustomizerHelpAttributes)) {
                getFactory().update(element, noUnadaptiveUpdate, instanceUpdate, focusIsLost);
            }
        }
    }

    /**
     * A condition may have changed: updates every group and property.
     * @param id The condition.
     * @param noUnadaptiveUpdate Passed to the factory.
     * @param instanceUpdate Passed to the factory.
     * @param focusIsLost Passed to the factory.
     * @throws IlvCustomizerException If a widget cannot be updated.
     */
    public void conditionChanged(String id, boolean noUnadaptiveUpdate, boolean instanceUpdate, boolean focusIsLost)
        throws IlvCustomizerException {
        update(noUnadaptiveUpdate, instanceUpdate, focusIsLost);
    }

    /**
     * A value was written: updates every group and property, since values drive conditions.
     * @param property The property.
     * @throws IlvCustomizerException If a widget cannot be updated.
     */
    public void propertyChanged(IlvCustomizerPropertyAttributes property) throws IlvCustomizerException {
        update(true, true, true);
    }

    private static Element read(URL file) throws IlvCustomizerException {
        try (InputStream in = file.openStream()) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (IOException | SAXException | ParserConfigurationException e) {
            throw new IlvCustomizerException(e);
        }
    }

    private static Element first(Node node, String name) {
        for (; node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    /** Creates the attributes of an element and of its content, in document order. */
    private IlvCustomizerAttributes create(Element element, IlvCustomizerAttributes parent)
        throws IlvCustomizerException {
        Map<String, String> values = new HashMap<String, String>();
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            values.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        }
        IlvCustomizerAttributes result;
        switch (element.getNodeName()) {
        case "group":
            result = new IlvCustomizerGroupAttributes(this, (IlvCustomizerGroupAttributes) parent, targetModel, values);
            break;
        case "help":
            result = new IlvCustomizerHelpAttributes(this, parent, targetModel, values);
            break;
        case "property":
            List<String[]> choices = new ArrayList<String[]>();
            for (Element c = first(element.getFirstChild(), "choice"); c != null;
                 c = first(c.getNextSibling(), "choice")) {
                choices.add(new String[] {c.getAttribute("value"), c.getAttribute("tag")});
            }
            result = new IlvCustomizerPropertyAttributes(this, parent, targetModel, values, choices);
            break;
        default:
            throw new IlvCustomizerException("Unknown element " + element.getNodeName());
        }
        elements.add(result);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && result instanceof IlvCustomizerGroupAttributes) {
                ((IlvCustomizerGroupAttributes) result).getChildren().add(create((Element) child, result));
            }
        }
        return result;
    }

    /** Has the factory build a group, then its content in document order; failures are logged. */
    private void build(IlvCustomizerGroupAttributes group) {
        try {
            Object component = getFactory().createGroupComponent(group);
            if (group.getComponent() == null && component != null) {
                group.setComponent(component);
            }
        } catch (IlvCustomizerException | RuntimeException e) {
            LOGGER.log(Level.WARNING, "Cannot build the group " + group.getDisplayedTitle(), e);
            return;
        }
        for (IlvCustomizerAttributes child : group.getChildren()) {
            try {
                if (child instanceof IlvCustomizerGroupAttributes) {
                    build((IlvCustomizerGroupAttributes) child);
                } else if (child instanceof IlvCustomizerPropertyAttributes) {
                    getFactory().createPropertyComponent((IlvCustomizerPropertyAttributes) child);
                    getFactory().installAction((IlvCustomizerPropertyAttributes) child);
                } else if (group.getComponent() != null) {
                    getFactory().createHelpComponent((IlvCustomizerHelpAttributes) child);
                }
            } catch (IlvCustomizerException | RuntimeException e) {
                LOGGER.log(Level.WARNING, "Cannot build " + child.getAttribute("name") + " in "
                    + group.getDisplayedTitle(), e);
            }
        }
    }
}
