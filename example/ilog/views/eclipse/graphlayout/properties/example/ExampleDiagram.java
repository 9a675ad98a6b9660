package ilog.views.eclipse.graphlayout.properties.example;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The example's diagram: the preview's graph model with, in addition, the labels of some nodes
 * and links.
 */
public class ExampleDiagram extends GraphElement {

    private final List<LabelElement> labels = new ArrayList<LabelElement>();

    /**
     * Gives the labels of the diagram.
     * @return The labels; the list is never null.
     */
    public List<LabelElement> getLabels() {
        return labels;
    }

    /**
     * Creates the example's diagram: twelve nodes, fourteen links between them, four node labels
     * and three link labels.
     * @return The new diagram.
     */
    public static ExampleDiagram create() {
        ExampleDiagram diagram = new ExampleDiagram();
        for (int i = 0; i < 12; i++) {
            diagram.getNodes().add(new NodeElement(i % 3 == 0 ? NodeElement.ELLIPSE : NodeElement.RECTANGLE));
        }
        int[][] links = { { 0, 1 }, { 0, 2 }, { 0, 3 }, { 1, 4 }, { 1, 5 }, { 2, 6 }, { 3, 7 }, { 3, 8 },
                          { 5, 9 }, { 6, 10 }, { 8, 11 }, { 4, 9 }, { 7, 11 }, { 2, 10 } };
        for (int[] link : links) {
            diagram.getConnections().add(new ConnectionElement(diagram.getNodes().get(link[0]),
                                                               diagram.getNodes().get(link[1])));
        }
        for (int node : new int[] { 0, 3, 6, 9 }) {
            diagram.labels.add(new LabelElement("Node " + node, diagram.getNodes().get(node)));
        }
        for (int link : new int[] { 0, 7, 9 }) {
            diagram.labels.add(new LabelElement("Link " + links[link][0] + "-" + links[link][1],
                                                diagram.getConnections().get(link)));
        }
        return diagram;
    }
}
