/*
 * Builds a fixed sample graph of 22 nodes and 27 connections for the layout preview, returning a
 * fresh GraphElement on each createGraph call. Nodes get only sizes, and all sit at the origin, so
 * any spread comes from a layout. The nodes form two groups with no connection between them: nodes
 * 1 to 10, and nodes 20 to 38. All objects are created first and added to the graph at the end.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;

public class HierarchicalGraphFactory implements IGraphFactory {

	/**
	 * Each call allocates new node and connection objects, so callers can change or lay out one
	 * result without touching graphs returned by earlier calls.
	 */
	public GraphElement createGraph() {
		GraphElement newContents = new GraphElement();

		// Every constraint starts at (0, 0); only width and height differ, e.g. 34x35 for node1
		// against 50x56 for node2, so the preview shows boxes of mixed size.
		NodeElement node1 = new NodeElement();
		node1.setConstraint(new Rectangle(0, 0, 34, 35));
		NodeElement node2 = new NodeElement();
		node2.setConstraint(new Rectangle(0, 0, 50, 56));

		NodeElement node3 = new NodeElement();
		node3.setConstraint(new Rectangle(0, 0, 30, 33));

		NodeElement node4 = new NodeElement();
		node4.setConstraint(new Rectangle(0, 0, 24, 27));

		NodeElement node5 = new NodeElement();
		node5.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node6 = new NodeElement();
		node6.setConstraint(new Rectangle(0, 0, 50, 56));

		NodeElement node7 = new NodeElement();
		node7.setConstraint(new Rectangle(0, 0, 50, 56));

		NodeElement node8 = new NodeElement();
		node8.setConstraint(new Rectangle(0, 0, 30, 33));

		NodeElement node9 = new NodeElement();
		node9.setConstraint(new Rectangle(0, 0, 30, 33));

		NodeElement node10 = new NodeElement();
		node10.setConstraint(new Rectangle(0, 0, 49, 48));

		// The first group: node2 fans out to node4, node3 and node6 (see con50 to con52 below),
		// node6 is also reached through node4 and node5, and node7 fans out to node8, node9 and
		// node10.
		ConnectionElement con1 = new ConnectionElement(node1, node2);
		ConnectionElement con2 = new ConnectionElement(node2, node4);
		ConnectionElement con3 = new ConnectionElement(node4, node5);
		ConnectionElement con4 = new ConnectionElement(node5, node6);
		ConnectionElement con5 = new ConnectionElement(node3, node6);
		ConnectionElement con6 = new ConnectionElement(node6, node7);
		ConnectionElement con7 = new ConnectionElement(node7, node8);
		ConnectionElement con8 = new ConnectionElement(node7, node9);
		ConnectionElement con9 = new ConnectionElement(node7, node10);

		// The second group begins here; its numbering skips values, and those gaps have no meaning
		// in the graph, since only the objects are linked.
		NodeElement node20 = new NodeElement();
		node20.setConstraint(new Rectangle(0, 0, 28, 19));

		NodeElement node21 = new NodeElement();
		node21.setConstraint(new Rectangle(0, 0, 28, 26));

		NodeElement node22 = new NodeElement();
		node22.setConstraint(new Rectangle(0, 0, 31, 27));

		NodeElement node23 = new NodeElement();
		node23.setConstraint(new Rectangle(0, 0, 49, 48));

		// node23 is the shared first endpoint of con20 to con22, so it is the root that node20,
		// node21 and node22 hang from.
		ConnectionElement con20 = new ConnectionElement(node23, node22);
		ConnectionElement con21 = new ConnectionElement(node23, node21);
		ConnectionElement con22 = new ConnectionElement(node23, node20);

		NodeElement node27 = new NodeElement();
		node27.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node28 = new NodeElement();
		node28.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node29 = new NodeElement();
		node29.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node30 = new NodeElement();
		node30.setConstraint(new Rectangle(0, 0, 49, 48));

		// node21 is the first endpoint of two connections (con32 and con34), so its branch splits
		// into node28 and node30.
		ConnectionElement con31 = new ConnectionElement(node20, node27);
		ConnectionElement con32 = new ConnectionElement(node21, node28);
		ConnectionElement con33 = new ConnectionElement(node22, node29);
		ConnectionElement con34 = new ConnectionElement(node21, node30);

		NodeElement node35 = new NodeElement();
		node35.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node36 = new NodeElement();
		node36.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node37 = new NodeElement();
		node37.setConstraint(new Rectangle(0, 0, 49, 48));

		NodeElement node38 = new NodeElement();
		node38.setConstraint(new Rectangle(0, 0, 49, 48));

		// These merge the branches again: node35 and node36 each receive two connections, and
		// con46 and con47 both lead into node37.
		ConnectionElement con42 = new ConnectionElement(node27, node35);
		ConnectionElement con43 = new ConnectionElement(node28, node36);
		ConnectionElement con44 = new ConnectionElement(node30, node35);
		ConnectionElement con45 = new ConnectionElement(node29, node36);
		ConnectionElement con46 = new ConnectionElement(node35, node37);
		ConnectionElement con47 = new ConnectionElement(node36, node37);
		ConnectionElement con48 = new ConnectionElement(node37, node38);
		// con49 leads from node38 back to node23, so the chain node23 through node37 and node38
		// returns to node23 and the second group contains a loop.
		ConnectionElement con49 = new ConnectionElement(node38, node23);

		// con51 and con52 join the same pair, node2 and node6, so the graph holds two parallel
		// connections between them.
		ConnectionElement con50 = new ConnectionElement(node2, node3);
		ConnectionElement con51 = new ConnectionElement(node2, node6);
		ConnectionElement con52 = new ConnectionElement(node2, node6);

		// Every endpoint used by a connection is added to the node list here; a new connection
		// should only use nodes that are also added, so the graph stays consistent.
		newContents.getNodes().add(node1);
		newContents.getNodes().add(node2);
		newContents.getNodes().add(node3);
		newContents.getNodes().add(node4);
		newContents.getNodes().add(node5);
		newContents.getNodes().add(node6);
		newContents.getNodes().add(node7);
		newContents.getNodes().add(node8);
		newContents.getNodes().add(node9);
		newContents.getNodes().add(node10);
		newContents.getNodes().add(node20);
		newContents.getNodes().add(node21);
		newContents.getNodes().add(node22);
		newContents.getNodes().add(node23);
		newContents.getNodes().add(node27);
		newContents.getNodes().add(node28);
		newContents.getNodes().add(node29);
		newContents.getNodes().add(node30);
		newContents.getNodes().add(node35);
		newContents.getNodes().add(node36);
		newContents.getNodes().add(node37);
		newContents.getNodes().add(node38);

		// Connections go in after all nodes and in the order they were created; con50 to con52
		// come last even though they belong to the first group.
		newContents.getConnections().add(con1);
		newContents.getConnections().add(con2);
		newContents.getConnections().add(con3);
		newContents.getConnections().add(con4);
		newContents.getConnections().add(con5);
		newContents.getConnections().add(con6);
		newContents.getConnections().add(con7);
		newContents.getConnections().add(con8);
		newContents.getConnections().add(con9);
		newContents.getConnections().add(con20);
		newContents.getConnections().add(con21);
		newContents.getConnections().add(con22);
		newContents.getConnections().add(con31);
		newContents.getConnections().add(con32);
		newContents.getConnections().add(con33);
		newContents.getConnections().add(con34);
		newContents.getConnections().add(con42);
		newContents.getConnections().add(con43);
		newContents.getConnections().add(con44);
		newContents.getConnections().add(con45);
		newContents.getConnections().add(con46);
		newContents.getConnections().add(con47);
		newContents.getConnections().add(con48);
		newContents.getConnections().add(con49);
		newContents.getConnections().add(con50);
		newContents.getConnections().add(con51);
		newContents.getConnections().add(con52);
		return newContents;
	}

}
