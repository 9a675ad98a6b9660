/*
 * Builds a preview graph of 22 nodes that differ only in size and have no connections. createGraph
 * creates each NodeElement, gives it a draw2d Rectangle constraint at location 0,0 with its own
 * width and height, adds all of them to a new GraphElement, and returns it. Unlike the two
 * fixed-coordinate factories, no node gets a distinct position: every node starts at the origin.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A model factory which creates a graph of unconnected nodes of various sizes.
 */
public class GridGraphFactory implements IGraphFactory {
   
    // -- Create a graph
    @Override
	public GraphElement createGraph()  {
        // A new graph is built on every call. No ConnectionElement is created, so nothing is ever
        // added to the graph's connection collection.
        GraphElement graph = new GraphElement();
        //  create node elements
        NodeElement node1 = new NodeElement();
        // Rectangle takes x, y, width, height, so node1 is 32 wide and 36 high at the origin.
        // Widths range from 22 (node19) to 68 (node12), and heights from 27 (node15) to 86
        // (node6). Node7 and node18 share the same 50 by 51 size.
        node1.setConstraint(new Rectangle(0, 0, 32, 36));
        NodeElement node2 = new NodeElement();
        node2.setConstraint(new Rectangle(0, 0, 45, 37));
        NodeElement node3 = new NodeElement();
        node3.setConstraint(new Rectangle(0, 0, 31, 50));
        NodeElement node4 = new NodeElement();
        node4.setConstraint(new Rectangle(0, 0, 31, 58));
        NodeElement node5 = new NodeElement();
        node5.setConstraint(new Rectangle(0, 0, 64, 37));
        NodeElement node6 = new NodeElement();
        node6.setConstraint(new Rectangle(0, 0, 34, 86));
        NodeElement node7 = new NodeElement();
        node7.setConstraint(new Rectangle(0, 0, 50, 51));
        NodeElement node8 = new NodeElement();
        node8.setConstraint(new Rectangle(0, 0, 48, 50));
        NodeElement node9 = new NodeElement();
        node9.setConstraint(new Rectangle(0, 0, 24, 39));
        NodeElement node10 = new NodeElement();
        node10.setConstraint(new Rectangle(0, 0, 44, 42));
        NodeElement node11 = new NodeElement();
        node11.setConstraint(new Rectangle(0, 0, 29, 40));
        NodeElement node12 = new NodeElement();
        node12.setConstraint(new Rectangle(0, 0, 68, 32));
        NodeElement node13 = new NodeElement();
        node13.setConstraint(new Rectangle(0, 0, 46, 39));
        NodeElement node14 = new NodeElement();
        node14.setConstraint(new Rectangle(0, 0, 42, 52));
        NodeElement node15 = new NodeElement();
        node15.setConstraint(new Rectangle(0, 0, 41, 27));
        NodeElement node16 = new NodeElement();
        node16.setConstraint(new Rectangle(0, 0, 49, 41));
        NodeElement node17 = new NodeElement();
        node17.setConstraint(new Rectangle(0, 0, 52, 38));
        NodeElement node18 = new NodeElement();
        node18.setConstraint(new Rectangle(0, 0, 50, 51));
        NodeElement node19 = new NodeElement();
        node19.setConstraint(new Rectangle(0, 0, 22, 47));
        NodeElement node20 = new NodeElement();
        node20.setConstraint(new Rectangle(0, 0, 33, 39));
        NodeElement node21 = new NodeElement();
        node21.setConstraint(new Rectangle(0, 0, 61, 31));
        NodeElement node22 = new NodeElement();
        node22.setConstraint(new Rectangle(0, 0, 39, 38));
        //add node element to graph
        graph.getNodes().add(node1);
        // Together with node1 just above, all 22 nodes are added in numbering order, node1 first
        // and node22 last.
        graph.getNodes().add(node2);
        graph.getNodes().add(node3);
        graph.getNodes().add(node4);
        graph.getNodes().add(node5);
        graph.getNodes().add(node6);
        graph.getNodes().add(node7);
        graph.getNodes().add(node8);
        graph.getNodes().add(node9);
        graph.getNodes().add(node10);
        graph.getNodes().add(node11);
        graph.getNodes().add(node12);
        graph.getNodes().add(node13);
        graph.getNodes().add(node14);
        graph.getNodes().add(node15);
        graph.getNodes().add(node16);
        graph.getNodes().add(node17);
        graph.getNodes().add(node18);
        graph.getNodes().add(node19);
        graph.getNodes().add(node20);
        graph.getNodes().add(node21);
        graph.getNodes().add(node22);
        // The graph is returned with every node still at 0,0, since this factory performs no
        // layout or placement.
        return graph;
    }
}
