package ilog.views.eclipse.graphlayout.properties.example;

import ilog.views.eclipse.graphlayout.properties.preview.model.ModelElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The model of a label of a node or of a link. It keeps its layout constraint like a node, so the
 * diagram's layout policy moves it like a node; its size comes from its text (width and height
 * -1).
 */
public class LabelElement extends NodeElement {

    private final String text;

    private final ModelElement labeled;

    /**
     * Creates a label at the diagram's origin.
     * @param text The text shown.
     * @param labeled The node or link (a {@link NodeElement} or a
     *        {@link ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement})
     *        the label belongs to.
     */
    public LabelElement(String text, ModelElement labeled) {
        this.text = text;
        this.labeled = labeled;
        setConstraint(new Rectangle(0, 0, -1, -1));
    }

    /**
     * Gives the text shown.
     * @return The text.
     */
    public String getText() {
        return text;
    }

    /**
     * Gives the node or link the label belongs to.
     * @return The labeled model element.
     */
    public ModelElement getLabeled() {
        return labeled;
    }
}
