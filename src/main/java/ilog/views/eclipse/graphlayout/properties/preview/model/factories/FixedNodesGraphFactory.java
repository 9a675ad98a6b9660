/*
 * Builds a fixed preview graph of 22 nodes and 55 connections in which every node already has an
 * absolute position and size. createGraph makes new GraphElement, NodeElement and
 * ConnectionElement objects on each call. It places each node by setting a draw2d Rectangle
 * constraint, creates the connections between node pairs, and only then fills the graph's node
 * collection and connection collection. Nothing is kept between calls, so each returned graph has
 * the same geometry and topology but shares no objects with earlier ones.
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
public class FixedNodesGraphFactory implements IGraphFactory {
    
    /**
     * Returns a newly built graph whose content is entirely hard-coded. The connection variables
     * are numbered 23 to 77, continuing after the 22 node numbers, so there are 55 connections.
     */
    @Override
	public GraphElement createGraph() {
        // The graph stays empty until the end of the method; until then the nodes and connections
        // exist only as local variables.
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
        NodeElement node19 = new NodeElement();
        NodeElement node20 = new NodeElement();
        NodeElement node21 = new NodeElement();
        NodeElement node22 = new NodeElement();
        // Rectangle takes x, y, width, height, so node1 covers x 281 to 301 and y 387 to 413.
        // Across all 22 constraints, the nodes span x from 7 (node17) to 675 (node11 at 626 plus
        // width 49). They span y from 8 (node16) to 772 (node21 at 740 plus height 32).
        node1.setConstraint(new Rectangle(281, 387, 20, 26));
        node2.setConstraint(new Rectangle(407, 381, 45, 37));
        node3.setConstraint(new Rectangle(352, 259, 31, 50));
        node4.setConstraint(new Rectangle(218, 248, 31, 58));
        node5.setConstraint(new Rectangle(127, 401, 113, 37));
        // Sizes vary widely, from node1's 20 by 26 to node6's 34 by 126 and node5's 113 by 37, so
        // nodes differ in both width and height.
        node6.setConstraint(new Rectangle(301, 434, 34, 126));
        node7.setConstraint(new Rectangle(488, 538, 46, 39));
        node8.setConstraint(new Rectangle(517, 341, 68, 32));
        node9.setConstraint(new Rectangle(562, 584, 42, 52));
        node10.setConstraint(new Rectangle(618, 509, 41, 27));
        node11.setConstraint(new Rectangle(626, 347, 49, 41));
        node12.setConstraint(new Rectangle(575, 195, 52, 38));
        node13.setConstraint(new Rectangle(459, 172, 29, 40));
        node14.setConstraint(new Rectangle(502, 106, 50, 51));
        node15.setConstraint(new Rectangle(260, 110, 63, 67));
        node16.setConstraint(new Rectangle(281, 8, 22, 47));
        node17.setConstraint(new Rectangle(7, 315, 24, 39));
        node18.setConstraint(new Rectangle(121, 587, 47, 62));
        node19.setConstraint(new Rectangle(70, 687, 33, 39));
        node20.setConstraint(new Rectangle(326, 586, 51, 102));
        node21.setConstraint(new Rectangle(218, 740, 61, 32));
        node22.setConstraint(new Rectangle(462, 694, 39, 38));
        // The first 21 connections, through node20 to node22, give every node from node2 to node22
        // exactly one incoming connection. Together they form a tree rooted at node1. For example,
        // node1 reaches nodes 2 to 6 directly, node7 hangs below node2, and node9 hangs below
        // node7.
        ConnectionElement connection23 = new ConnectionElement(node1, node2);
        ConnectionElement connection24 = new ConnectionElement(node1, node3);
        ConnectionElement connection25 = new ConnectionElement(node1, node4);
        ConnectionElement connection26 = new ConnectionElement(node1, node5);
        ConnectionElement connection27 = new ConnectionElement(node1, node6);
        ConnectionElement connection28 = new ConnectionElement(node2, node7);
        ConnectionElement connection29 = new ConnectionElement(node2, node8);
        ConnectionElement connection30 = new ConnectionElement(node7, node9);
        ConnectionElement connection31 = new ConnectionElement(node8, node10);
        ConnectionElement connection32 = new ConnectionElement(node8, node11);
        ConnectionElement connection33 = new ConnectionElement(node8, node12);
        ConnectionElement connection34 = new ConnectionElement(node3, node13);
        ConnectionElement connection35 = new ConnectionElement(node13, node14);
        ConnectionElement connection36 = new ConnectionElement(node3, node15);
        ConnectionElement connection37 = new ConnectionElement(node15, node16);
        ConnectionElement connection38 = new ConnectionElement(node5, node17);
        ConnectionElement connection39 = new ConnectionElement(node5, node18);
        ConnectionElement connection40 = new ConnectionElement(node18, node19);
        ConnectionElement connection41 = new ConnectionElement(node6, node20);
        ConnectionElement connection42 = new ConnectionElement(node20, node21);
        ConnectionElement connection43 = new ConnectionElement(node20, node22);
        // The remaining 34 connections add cross links on top of that tree. Up to connection51
        // they chain node5, node4, node15, node17, node19, node21, node18, node6 and node2 in
        // turn.
        ConnectionElement connection44 = new ConnectionElement(node5, node4);
        ConnectionElement connection45 = new ConnectionElement(node4, node15);
        ConnectionElement connection46 = new ConnectionElement(node15, node17);
        ConnectionElement connection47 = new ConnectionElement(node17, node19);
        ConnectionElement connection48 = new ConnectionElement(node19, node21);
        ConnectionElement connection49 = new ConnectionElement(node21, node18);
        ConnectionElement connection50 = new ConnectionElement(node18, node6);
        ConnectionElement connection51 = new ConnectionElement(node6, node2);
        ConnectionElement connection52 = new ConnectionElement(node2, node13);
        ConnectionElement connection53 = new ConnectionElement(node14, node12);
        // Taken in argument order, connection54, connection69 and connection55 close the loop
        // node10, node11, node9, node10, so the graph contains cycles. Another cycle runs node18
        // to node6 (connection50), node6 to node20 (connection41) and node20 back to node18
        // (connection63).
        ConnectionElement connection54 = new ConnectionElement(node10, node11);
        ConnectionElement connection55 = new ConnectionElement(node9, node10);
        ConnectionElement connection56 = new ConnectionElement(node22, node9);
        ConnectionElement connection57 = new ConnectionElement(node7, node8);
        ConnectionElement connection58 = new ConnectionElement(node7, node22);
        ConnectionElement connection59 = new ConnectionElement(node20, node2);
        ConnectionElement connection60 = new ConnectionElement(node4, node17);
        ConnectionElement connection61 = new ConnectionElement(node4, node3);
        ConnectionElement connection62 = new ConnectionElement(node3, node2);
        ConnectionElement connection63 = new ConnectionElement(node20, node18);
        ConnectionElement connection64 = new ConnectionElement(node20, node7);
        ConnectionElement connection65 = new ConnectionElement(node22, node21);
        ConnectionElement connection66 = new ConnectionElement(node16, node14);
        ConnectionElement connection67 = new ConnectionElement(node16, node17);
        ConnectionElement connection68 = new ConnectionElement(node14, node11);
        ConnectionElement connection69 = new ConnectionElement(node11, node9);
        ConnectionElement connection70 = new ConnectionElement(node21, node9);
        ConnectionElement connection71 = new ConnectionElement(node15, node14);
        // The pair node4 to node17 was already created as connection60. The next two lines repeat
        // node5 to node4 from connection44. So three separate ConnectionElement objects join node5
        // and node4, and two join node4 and node17.
        ConnectionElement connection72 = new ConnectionElement(node4, node17);
        ConnectionElement connection73 = new ConnectionElement(node5, node4);
        ConnectionElement connection74 = new ConnectionElement(node5, node4);
        ConnectionElement connection75 = new ConnectionElement(node5, node6);
        ConnectionElement connection76 = new ConnectionElement(node18, node20);
        // Node20 to node7 repeats connection64, so two parallel ConnectionElement objects join
        // those nodes.
        ConnectionElement connection77 = new ConnectionElement(node20, node7);
        //add node element to graph
        graph.getNodes().add(node1);
        // Together with node1 just above, the nodes are added in numbering order, node1 first and
        // node22 last, before any connection is added.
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
        // add connections to graph
        graph.getConnections().add(connection23);
        // Together with connection23 just above, connections are added in creation order: the 21
        // tree connections first, then the 34 cross links.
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
        // From connection44 onward the cross links are added, among them the repeated node5 to
        // node4 and node4 to node17 pairs.
        graph.getConnections().add(connection46);
        graph.getConnections().add(connection47);
        graph.getConnections().add(connection48);
        graph.getConnections().add(connection49);
        graph.getConnections().add(connection50);
        graph.getConnections().add(connection51);
        graph.getConnections().add(connection52);
        graph.getConnections().add(connection53);
        graph.getConnections().add(connection54);
        graph.getConnections().add(connection55);
        graph.getConnections().add(connection56);
        graph.getConnections().add(connection57);
        graph.getConnections().add(connection58);
        graph.getConnections().add(connection59);
        graph.getConnections().add(connection60);
        graph.getConnections().add(connection61);
        graph.getConnections().add(connection62);
        graph.getConnections().add(connection63);
        graph.getConnections().add(connection64);
        graph.getConnections().add(connection65);
        graph.getConnections().add(connection66);
        graph.getConnections().add(connection67);
        graph.getConnections().add(connection68);
        graph.getConnections().add(connection69);
        graph.getConnections().add(connection70);
        graph.getConnections().add(connection71);
        graph.getConnections().add(connection72);
        // Connection72 to connection74 repeat earlier node pairs, yet each is a distinct object
        // and is added separately, giving 55 additions in total.
        graph.getConnections().add(connection73);
        graph.getConnections().add(connection74);
        graph.getConnections().add(connection75);
        graph.getConnections().add(connection76);
        graph.getConnections().add(connection77);
        // No layout runs in this method, so each node keeps the bounds set by its constraint
        // above.
        return graph;
    }
}
