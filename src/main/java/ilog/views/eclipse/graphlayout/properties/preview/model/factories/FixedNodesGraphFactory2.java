/*
 * Builds a fixed preview graph of 18 nodes and 35 connections whose nodes already carry absolute
 * bounds. createGraph creates new NodeElement objects and gives each a draw2d Rectangle
 * constraint. It then creates the ConnectionElement objects between node pairs, adds all nodes and
 * all connections to a new GraphElement, and returns it. Each call builds fresh objects, so
 * returned graphs share nothing.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A model factory which creates a directed graph with fixed node coordinates.
 */
public class FixedNodesGraphFactory2 implements IGraphFactory {
    
    /**
     * Nodes are numbered by non-decreasing x coordinate. Apart from connection21 (node3 to node1),
     * every connection runs from a lower-numbered node to a higher-numbered one. Reading argument
     * order as direction, the only cycle is therefore the pair node1 and node3.
     */
    @Override
	public GraphElement createGraph() {
        GraphElement graph = new GraphElement();
        NodeElement node1 = new NodeElement();
        NodeElement node2 = new NodeElement();
        NodeElement node3 = new NodeElement();
        NodeElement node4 = new NodeElement();
        NodeElement node5 = new NodeElement();
        NodeElement node6 = new NodeElement();
        NodeElement node7 = new NodeElement();
        NodeElement node8 = new NodeElement();
        NodeElement node9 = new NodeElement();
        NodeElement node10 = new NodeElement();
        NodeElement node11 = new NodeElement();
        NodeElement node12 = new NodeElement();
        NodeElement node13 = new NodeElement();
        NodeElement node14 = new NodeElement();
        NodeElement node15 = new NodeElement();
        NodeElement node16 = new NodeElement();
        NodeElement node17 = new NodeElement();
        NodeElement node18 = new NodeElement();
        // Rectangle arguments are x, y, width, height, so node1 covers x 6 to 40 and y 244 to 276.
        // The x values never decrease from node1 to node18; node6 and node7 both start at 162. The
        // whole set spans x from 6 to 466 (node18 at 435 plus 31) and y from 0 (node8) to 454
        // (node10 at 420 plus 34).
        node1.setConstraint(new Rectangle(6, 244, 34, 32));
        node2.setConstraint(new Rectangle(38, 136, 24, 31));
        node3.setConstraint(new Rectangle(52, 176, 24, 31));
        node4.setConstraint(new Rectangle(77, 390, 34, 31));
        node5.setConstraint(new Rectangle(84, 36, 34, 31));
        // Apart from node1 at 34 by 32, every node uses one of four sizes: 24 by 31, 34 by 31, 31
        // by 34 or 21 by 34. These are far more uniform than the sizes in the 22-node fixed graph.
        node6.setConstraint(new Rectangle(162, 110, 31, 34));
        node7.setConstraint(new Rectangle(162, 422, 24, 31));
        node8.setConstraint(new Rectangle(200, 0, 34, 31));
        node9.setConstraint(new Rectangle(210, 312, 24, 31));
        node10.setConstraint(new Rectangle(232, 420, 31, 34));
        node11.setConstraint(new Rectangle(266, 360, 24, 31));
        node12.setConstraint(new Rectangle(270, 190, 24, 31));
        node13.setConstraint(new Rectangle(290, 72, 24, 31));
        node14.setConstraint(new Rectangle(324, 324, 31, 34));
        node15.setConstraint(new Rectangle(348, 240, 24, 31));
        node16.setConstraint(new Rectangle(380, 146, 21, 34));
        node17.setConstraint(new Rectangle(396, 385, 21, 34));
        node18.setConstraint(new Rectangle(435, 94, 31, 34));
        // Node1 fans out to five nodes: node2, node3, node11, node7 and node4. Node3 points back
        // to node1 in connection21, so that pair has connections in both directions.
        ConnectionElement connection19 = new ConnectionElement(node1, node2);
        ConnectionElement connection20 = new ConnectionElement(node1, node3);
        ConnectionElement connection21 = new ConnectionElement(node3, node1);
        ConnectionElement connection22 = new ConnectionElement(node1, node11);
        ConnectionElement connection23 = new ConnectionElement(node1, node7);
        ConnectionElement connection24 = new ConnectionElement(node1, node4);
        ConnectionElement connection25 = new ConnectionElement(node2, node8);
        ConnectionElement connection26 = new ConnectionElement(node2, node5);
        ConnectionElement connection27 = new ConnectionElement(node3, node6);
        ConnectionElement connection28 = new ConnectionElement(node3, node16);
        // Node3 and node9 each have four outgoing connections, second only to node1's five.
        ConnectionElement connection29 = new ConnectionElement(node3, node9);
        ConnectionElement connection30 = new ConnectionElement(node4, node7);
        ConnectionElement connection31 = new ConnectionElement(node5, node8);
        ConnectionElement connection32 = new ConnectionElement(node6, node8);
        ConnectionElement connection33 = new ConnectionElement(node6, node13);
        ConnectionElement connection34 = new ConnectionElement(node7, node10);
        ConnectionElement connection35 = new ConnectionElement(node7, node11);
        ConnectionElement connection36 = new ConnectionElement(node8, node13);
        ConnectionElement connection37 = new ConnectionElement(node8, node18);
        ConnectionElement connection38 = new ConnectionElement(node9, node12);
        ConnectionElement connection39 = new ConnectionElement(node9, node15);
        ConnectionElement connection40 = new ConnectionElement(node9, node14);
        ConnectionElement connection41 = new ConnectionElement(node9, node11);
        ConnectionElement connection42 = new ConnectionElement(node10, node11);
        ConnectionElement connection43 = new ConnectionElement(node10, node17);
        ConnectionElement connection44 = new ConnectionElement(node11, node14);
        ConnectionElement connection45 = new ConnectionElement(node11, node17);
        ConnectionElement connection46 = new ConnectionElement(node12, node15);
        ConnectionElement connection47 = new ConnectionElement(node13, node16);
        ConnectionElement connection48 = new ConnectionElement(node14, node15);
        ConnectionElement connection49 = new ConnectionElement(node14, node17);
        ConnectionElement connection50 = new ConnectionElement(node15, node16);
        // Node17 and node18 appear only as targets, so they are the only nodes without outgoing
        // connections. Every node, node1 included through connection21, has at least one incoming
        // connection.
        ConnectionElement connection51 = new ConnectionElement(node15, node17);
        ConnectionElement connection52 = new ConnectionElement(node15, node18);
        ConnectionElement connection53 = new ConnectionElement(node16, node18);
        // Nodes are added in numbering order, node1 first, and all of them before any connection.
        graph.getNodes().add(node1);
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
        // All 35 connections are added in creation order, connection19 through connection53.
        graph.getConnections().add(connection19);
        graph.getConnections().add(connection20);
        graph.getConnections().add(connection21);
        graph.getConnections().add(connection22);
        graph.getConnections().add(connection23);
        graph.getConnections().add(connection24);
        graph.getConnections().add(connection25);
        graph.getConnections().add(connection26);
        graph.getConnections().add(connection27);
        graph.getConnections().add(connection28);
        graph.getConnections().add(connection29);
        graph.getConnections().add(connection30);
        graph.getConnections().add(connection31);
        graph.getConnections().add(connection32);
        graph.getConnections().add(connection33);
        graph.getConnections().add(connection34);
        graph.getConnections().add(connection35);
        graph.getConnections().add(connection36);
        graph.getConnections().add(connection37);
        graph.getConnections().add(connection38);
        graph.getConnections().add(connection39);
        graph.getConnections().add(connection40);
        graph.getConnections().add(connection41);
        graph.getConnections().add(connection42);
        graph.getConnections().add(connection43);
        graph.getConnections().add(connection44);
        graph.getConnections().add(connection45);
        graph.getConnections().add(connection46);
        graph.getConnections().add(connection47);
        graph.getConnections().add(connection48);
        graph.getConnections().add(connection49);
        graph.getConnections().add(connection50);
        graph.getConnections().add(connection51);
        graph.getConnections().add(connection52);
        graph.getConnections().add(connection53);
        // No layout runs in this method; each node keeps the bounds set by its constraint above.
        return graph;
    }
}
