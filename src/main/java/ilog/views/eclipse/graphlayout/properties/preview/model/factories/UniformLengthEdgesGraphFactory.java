/*
 * Builds a fixed sample graph for a layout preview: 50 nodes and 51 connections in a new
 * GraphElement on each call to createGraph. All nodes and connections are created first. Then each
 * one is added to the result's node list or connection list. The graph has three hubs with ten or
 * more neighbours each, chains that join them, and two cycles, so it is connected but is not a
 * tree. The class keeps no state, so separate calls never share nodes or connections.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

/**
 * This class provides a factory that creates a graph that is particularly
 * suitable for the uniform length edges layout.
 */
public class UniformLengthEdgesGraphFactory implements IGraphFactory {

	/**
	 * Constructor.
	 */
	public UniformLengthEdgesGraphFactory() {
	}

	/**
	 * The graph is built in three passes: create 50 nodes, create 51 connections that refer to
	 * them, then add the nodes and connections to the result. Any new connection here should only
	 * use nodes that are also added in the node pass below, or it would point at a node the graph
	 * does not list.
	 */
	@Override
	public GraphElement createGraph() {

		// The numbers n1 to n50 exist only in the local names. The graph keeps the nodes in the
		// order they are added below.
		GraphElement result = new GraphElement();
    	NodeElement n1 = new NodeElement();
		NodeElement n2 = new NodeElement();
		NodeElement n3 = new NodeElement();
		NodeElement n4 = new NodeElement();
		NodeElement n5 = new NodeElement();
		NodeElement n6 = new NodeElement();
		NodeElement n7 = new NodeElement();
		NodeElement n8 = new NodeElement();
		NodeElement n9 = new NodeElement();
		NodeElement n10 = new NodeElement();
		NodeElement n11 = new NodeElement();
		NodeElement n12 = new NodeElement();
		NodeElement n13 = new NodeElement();
		NodeElement n14 = new NodeElement();
		NodeElement n15 = new NodeElement();
		NodeElement n16 = new NodeElement();
		NodeElement n17 = new NodeElement();
		NodeElement n18 = new NodeElement();
		NodeElement n19 = new NodeElement();
		NodeElement n20 = new NodeElement();
		NodeElement n21 = new NodeElement();
		NodeElement n22 = new NodeElement();
		NodeElement n23 = new NodeElement();
		NodeElement n24 = new NodeElement();
		NodeElement n25 = new NodeElement();
		NodeElement n26 = new NodeElement();
		NodeElement n27 = new NodeElement();
		NodeElement n28 = new NodeElement();
		NodeElement n29 = new NodeElement();
		NodeElement n30 = new NodeElement();
		NodeElement n31 = new NodeElement();
		NodeElement n32 = new NodeElement();
		NodeElement n33 = new NodeElement();
		NodeElement n34 = new NodeElement();
		NodeElement n35 = new NodeElement();
		NodeElement n36 = new NodeElement();
		NodeElement n37 = new NodeElement();
		NodeElement n38 = new NodeElement();
		NodeElement n39 = new NodeElement();
		NodeElement n40 = new NodeElement();
		NodeElement n41 = new NodeElement();
		NodeElement n42 = new NodeElement();
		NodeElement n43 = new NodeElement();
		NodeElement n44 = new NodeElement();
		NodeElement n45 = new NodeElement();
		NodeElement n46 = new NodeElement();
		NodeElement n47 = new NodeElement();
		NodeElement n48 = new NodeElement();
		NodeElement n49 = new NodeElement();
		NodeElement n50 = new NodeElement();
        
		// Hub n1 connects to n2 through n11, ten neighbours that have no other connections. With
		// n12 added, n1 has eleven connections.
		ConnectionElement l1 = new ConnectionElement(n1, n2);
		ConnectionElement l2 = new ConnectionElement(n1, n3);
		ConnectionElement l3 = new ConnectionElement(n1, n4);
		ConnectionElement l4 = new ConnectionElement(n1, n5);
		ConnectionElement l5 = new ConnectionElement(n1, n6);
		ConnectionElement l6 = new ConnectionElement(n1, n7);
		ConnectionElement l7 = new ConnectionElement(n1, n8);
		ConnectionElement l8 = new ConnectionElement(n1, n9);
		ConnectionElement l9 = new ConnectionElement(n1, n10);
		ConnectionElement l10 = new ConnectionElement(n1, n11);
		// This chain runs from n1 through n12 to n13, and n13 also gets the leaves n14 and n15.
		// Argument order changes from one connection to the next: n12 is passed first here, while
		// n1 is passed first above.
		ConnectionElement l11 = new ConnectionElement(n12, n1);
		ConnectionElement l12 = new ConnectionElement(n12, n13);
		ConnectionElement l13 = new ConnectionElement(n13, n14);
		ConnectionElement l14 = new ConnectionElement(n13, n15);
		ConnectionElement l15 = new ConnectionElement(n16, n13);
		// n16 joins n13 to n18. From n18 the path goes on through n19 to the second hub, n20.
		ConnectionElement l16 = new ConnectionElement(n16, n17);
		ConnectionElement l17 = new ConnectionElement(n16, n18);
		ConnectionElement l18 = new ConnectionElement(n19, n18);
		ConnectionElement l19 = new ConnectionElement(n20, n19);
		ConnectionElement l20 = new ConnectionElement(n20, n21);
		ConnectionElement l21 = new ConnectionElement(n20, n22);
		ConnectionElement l22 = new ConnectionElement(n20, n23);
		ConnectionElement l23 = new ConnectionElement(n20, n24);
		// n44 through n50 are more leaves of n20. They bring n20 to twelve connections (n19, n21
		// to n24, n44 to n50), the most of any node.
		ConnectionElement l24 = new ConnectionElement(n20, n44);
		ConnectionElement l25 = new ConnectionElement(n20, n45);
		ConnectionElement l26 = new ConnectionElement(n20, n46);
		ConnectionElement l27 = new ConnectionElement(n20, n47);
		ConnectionElement l28 = new ConnectionElement(n20, n48);
		ConnectionElement l29 = new ConnectionElement(n20, n49);
		ConnectionElement l30 = new ConnectionElement(n20, n50);
		// This closes the first cycle: n18, n19, n20, n24 and back to n18. The graph is connected,
		// with 50 nodes and 51 connections, so it has exactly two independent cycles.
		ConnectionElement l31 = new ConnectionElement(n24, n18);
		// A second branch leaves n18 and runs through n25 (which has the leaf n26) and n27 to n28.
		ConnectionElement l32 = new ConnectionElement(n25, n18);
		ConnectionElement l33 = new ConnectionElement(n25, n26);
		ConnectionElement l34 = new ConnectionElement(n27, n25);
		ConnectionElement l35 = new ConnectionElement(n28, n27);
		ConnectionElement l36 = new ConnectionElement(n28, n29);
		ConnectionElement l37 = new ConnectionElement(n28, n30);
		ConnectionElement l38 = new ConnectionElement(n28, n31);
		ConnectionElement l39 = new ConnectionElement(n28, n32);
		ConnectionElement l40 = new ConnectionElement(n32, n33);
		// This closes the second cycle: n13, n16, n18, n25, n27, n28, n32, n33 and back to n13.
		ConnectionElement l41 = new ConnectionElement(n33, n13);
		// The third hub, n31, is reached from n28 and gets ten leaves, n34 through n43, for eleven
		// connections in all.
		ConnectionElement l42 = new ConnectionElement(n31, n34);
		ConnectionElement l43 = new ConnectionElement(n31, n35);
		ConnectionElement l44 = new ConnectionElement(n31, n36);
		ConnectionElement l45 = new ConnectionElement(n31, n37);
		ConnectionElement l46 = new ConnectionElement(n31, n38);
		ConnectionElement l47 = new ConnectionElement(n31, n39);
		ConnectionElement l48 = new ConnectionElement(n31, n40);
		ConnectionElement l49 = new ConnectionElement(n31, n41);
		ConnectionElement l50 = new ConnectionElement(n31, n42);
		ConnectionElement l51 = new ConnectionElement(n31, n43);
		// Nodes are added in numeric order, n1 through n50, each one once.
		result.getNodes().add(n1);
		result.getNodes().add(n2);
		result.getNodes().add(n3);
		result.getNodes().add(n4);
		result.getNodes().add(n5);
		result.getNodes().add(n6);
		result.getNodes().add(n7);
		result.getNodes().add(n8);
		result.getNodes().add(n9);
		result.getNodes().add(n10);
		result.getNodes().add(n11);
		result.getNodes().add(n12);
		result.getNodes().add(n13);
		result.getNodes().add(n14);
		result.getNodes().add(n15);
		result.getNodes().add(n16);
		result.getNodes().add(n17);
		result.getNodes().add(n18);
		result.getNodes().add(n19);
		result.getNodes().add(n20);
		result.getNodes().add(n21);
		result.getNodes().add(n22);
		result.getNodes().add(n23);
		result.getNodes().add(n24);
		result.getNodes().add(n25);
		result.getNodes().add(n26);
		result.getNodes().add(n27);
		result.getNodes().add(n28);
		result.getNodes().add(n29);
		result.getNodes().add(n30);
		result.getNodes().add(n31);
		result.getNodes().add(n32);
		result.getNodes().add(n33);
		result.getNodes().add(n34);
		result.getNodes().add(n35);
		result.getNodes().add(n36);
		result.getNodes().add(n37);
		result.getNodes().add(n38);
		result.getNodes().add(n39);
		result.getNodes().add(n40);
		result.getNodes().add(n41);
		result.getNodes().add(n42);
		result.getNodes().add(n43);
		result.getNodes().add(n44);
        result.getNodes().add(n45);
		result.getNodes().add(n46);
		result.getNodes().add(n47);
		result.getNodes().add(n48);
		result.getNodes().add(n49);
		result.getNodes().add(n50);
		// Connections are not added in the order they were created: l1 to l23 come first, then l31
		// to l51, and l24 to l30 come last. Each of l1 to l51 is added exactly once.
		result.getConnections().add(l1);
		result.getConnections().add(l2);
		result.getConnections().add(l3);
		result.getConnections().add(l4);
		result.getConnections().add(l5);
		result.getConnections().add(l6);
		result.getConnections().add(l7);
		result.getConnections().add(l8);
		result.getConnections().add(l9);
		result.getConnections().add(l10);
		result.getConnections().add(l11);
		result.getConnections().add(l12);
		result.getConnections().add(l13);
		result.getConnections().add(l14);
		result.getConnections().add(l15);
		result.getConnections().add(l16);
        result.getConnections().add(l17);
        result.getConnections().add(l18);
        result.getConnections().add(l19);
        result.getConnections().add(l20);
        result.getConnections().add(l21);
        result.getConnections().add(l22);
        result.getConnections().add(l23);
        result.getConnections().add(l31);
        result.getConnections().add(l32);
        result.getConnections().add(l33);
        result.getConnections().add(l34);
        result.getConnections().add(l35);
        result.getConnections().add(l36);
        result.getConnections().add(l37);
        result.getConnections().add(l38);
        result.getConnections().add(l39);
        result.getConnections().add(l40);
        result.getConnections().add(l41);
        result.getConnections().add(l42);
        result.getConnections().add(l43);
        result.getConnections().add(l44);
        result.getConnections().add(l45);
        result.getConnections().add(l46);
        result.getConnections().add(l47);
        result.getConnections().add(l48);
        result.getConnections().add(l49);
        result.getConnections().add(l50);
        result.getConnections().add(l51);
        // These are n20's leaves n44 to n50. Because they are added after the n31 branch, they are
        // the last seven entries in the connection list.
        result.getConnections().add(l24);
        result.getConnections().add(l25);
        result.getConnections().add(l26);
        result.getConnections().add(l27);
        result.getConnections().add(l28);
        result.getConnections().add(l29);
        result.getConnections().add(l30);
		
        // The result now holds 50 nodes and 51 connections.
        return result;

	}

}
