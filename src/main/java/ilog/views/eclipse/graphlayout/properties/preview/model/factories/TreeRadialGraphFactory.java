/*
 * Builds a fixed sample graph that is a single rooted tree of 80 nodes and 79 connections, five
 * levels deep, with uneven fan-out so that some branches end early and others go four steps down.
 * The method has three steps: create every node, create every connection from parent to child,
 * then add all nodes followed by all connections to a new GraphElement. No node gets a size
 * constraint here. Nodes are numbered level by level, and the children of any one parent get
 * consecutive numbers.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

/**
 * Has no fields and keeps no state, so createGraph can be called any number of times; each call
 * builds and returns an entirely new set of objects.
 */
public class TreeRadialGraphFactory implements IGraphFactory
{

	/**
	 * Creates a sample graph.
	 * 
	 * @return graph
	 */
	public GraphElement createGraph()
	{
		// A new, empty container on each call; it is filled only after every node and connection
		// exists.
		final GraphElement graph = new GraphElement();

		// n0 is the root: it is never the second argument of any ConnectionElement below, while
		// every other node is the second argument exactly once. No setConstraint call is made on
		// any node in this method, so each node keeps whatever constraint a new NodeElement starts
		// with.
		NodeElement n0 = new NodeElement();
		// n1 to n4 form level 1 and are the root's only children, created by c0 to c3.
		NodeElement n1 = new NodeElement();
		NodeElement n2 = new NodeElement();
		NodeElement n3 = new NodeElement();
		NodeElement n4 = new NodeElement();
		// n5 to n18 form level 2, the 14 children of n1 to n4 (5 + 4 + 2 + 3).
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
		// n19 to n50 form level 3, the 32 children of the level 2 nodes.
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
		// n51 to n79 form level 4; none of them is ever a first argument, so all 29 are leaves and
		// the tree is never deeper than this.
		NodeElement n50 = new NodeElement();
		NodeElement n51 = new NodeElement();
		NodeElement n52 = new NodeElement();
		NodeElement n53 = new NodeElement();
		NodeElement n54 = new NodeElement();
		NodeElement n55 = new NodeElement();
		NodeElement n56 = new NodeElement();
		NodeElement n57 = new NodeElement();
		NodeElement n58 = new NodeElement();
		NodeElement n59 = new NodeElement();
		NodeElement n60 = new NodeElement();
		NodeElement n61 = new NodeElement();
		NodeElement n62 = new NodeElement();
		NodeElement n63 = new NodeElement();
		NodeElement n64 = new NodeElement();
		NodeElement n65 = new NodeElement();
		NodeElement n66 = new NodeElement();
		NodeElement n67 = new NodeElement();
		NodeElement n68 = new NodeElement();
		NodeElement n69 = new NodeElement();
		NodeElement n70 = new NodeElement();
		NodeElement n71 = new NodeElement();
		NodeElement n72 = new NodeElement();
		NodeElement n73 = new NodeElement();
		NodeElement n74 = new NodeElement();
		NodeElement n75 = new NodeElement();
		NodeElement n76 = new NodeElement();
		NodeElement n77 = new NodeElement();
		NodeElement n78 = new NodeElement();
		NodeElement n79 = new NodeElement();
		

		// Each connection takes the parent as its first argument and the child as its second, and
		// the parent always has the lower number. Connection ci always ends at n(i+1), so c0 ends
		// at n1 and c78 at n79, which gives every non-root node exactly one incoming connection.
		// Adding a node means adding a matching connection and keeping that numbering in step.
		ConnectionElement c0 = new ConnectionElement(n0, n1);
		ConnectionElement c1 = new ConnectionElement(n0, n2);
		ConnectionElement c2 = new ConnectionElement(n0, n3);
		ConnectionElement c3 = new ConnectionElement(n0, n4);
		// n1 has five children, n5 to n9, the largest fan-out in the tree.
		ConnectionElement c4 = new ConnectionElement(n1, n5);
		ConnectionElement c5 = new ConnectionElement(n1, n6);
		ConnectionElement c6 = new ConnectionElement(n1, n7);
		ConnectionElement c7 = new ConnectionElement(n1, n8);
		ConnectionElement c8 = new ConnectionElement(n1, n9);
		// n2 has four children, n10 to n13. Next, n3 gets two children (n14, n15) and n4 gets
		// three (n16 to n18).
		ConnectionElement c9 = new ConnectionElement(n2, n10);
		ConnectionElement c10 = new ConnectionElement(n2, n11);
		ConnectionElement c11 = new ConnectionElement(n2, n12);
		ConnectionElement c12 = new ConnectionElement(n2, n13);
		ConnectionElement c13 = new ConnectionElement(n3, n14);
		ConnectionElement c14 = new ConnectionElement(n3, n15);
		ConnectionElement c15 = new ConnectionElement(n4, n16);
		ConnectionElement c16 = new ConnectionElement(n4, n17);
		ConnectionElement c17 = new ConnectionElement(n4, n18);
		// From here on, level 2 parents fan out into level 3. The counts are uneven, from 1 (n8)
		// to 4 (n7, n11, n18). n6, n12 and n17 get no children, so they are leaves at depth 2.
		ConnectionElement c18 = new ConnectionElement(n5, n19);
		ConnectionElement c19 = new ConnectionElement(n5, n20);
		ConnectionElement c20 = new ConnectionElement(n5, n21);
		ConnectionElement c21 = new ConnectionElement(n7, n22);
		ConnectionElement c22 = new ConnectionElement(n7, n23);
		ConnectionElement c23 = new ConnectionElement(n7, n24);
		ConnectionElement c24 = new ConnectionElement(n7, n25);
		ConnectionElement c25 = new ConnectionElement(n8, n26);
		ConnectionElement c26 = new ConnectionElement(n9, n27);
		ConnectionElement c27 = new ConnectionElement(n9, n28);
		ConnectionElement c28 = new ConnectionElement(n9, n29);
		ConnectionElement c29 = new ConnectionElement(n10, n30);
		ConnectionElement c30 = new ConnectionElement(n10, n31);
		ConnectionElement c31 = new ConnectionElement(n11, n32);
		ConnectionElement c32 = new ConnectionElement(n11, n33);
		ConnectionElement c33 = new ConnectionElement(n11, n34);
		ConnectionElement c34 = new ConnectionElement(n11, n35);
		// n12 is skipped between n11 and n13, so it stays a leaf one level above most other
		// leaves.
		ConnectionElement c35 = new ConnectionElement(n13, n36);
		ConnectionElement c36 = new ConnectionElement(n13, n37);
		ConnectionElement c37 = new ConnectionElement(n13, n38);
		ConnectionElement c38 = new ConnectionElement(n14, n39);
		ConnectionElement c39 = new ConnectionElement(n14, n40);
		ConnectionElement c40 = new ConnectionElement(n14, n41);
		ConnectionElement c41 = new ConnectionElement(n15, n42);
		ConnectionElement c42 = new ConnectionElement(n15, n43);
		ConnectionElement c43 = new ConnectionElement(n16, n44);
		ConnectionElement c44 = new ConnectionElement(n16, n45);
		ConnectionElement c45 = new ConnectionElement(n16, n46);
		ConnectionElement c46 = new ConnectionElement(n18, n47);
		ConnectionElement c47 = new ConnectionElement(n18, n48);
		ConnectionElement c48 = new ConnectionElement(n18, n49);
		ConnectionElement c49 = new ConnectionElement(n18, n50);
		// From here on, level 3 parents fan out into level 4, each with one or two children. The
		// level 3 nodes that never appear as a parent, n23, n24, n30, n32, n33, n35, n38, n42,
		// n44, n47, n49 and n50, are leaves at depth 3.
		ConnectionElement c50 = new ConnectionElement(n19, n51);
		ConnectionElement c51 = new ConnectionElement(n20, n52);
		ConnectionElement c52 = new ConnectionElement(n21, n53);
		ConnectionElement c53 = new ConnectionElement(n22, n54);
		ConnectionElement c54 = new ConnectionElement(n25, n55);
		ConnectionElement c55 = new ConnectionElement(n25, n56);
		ConnectionElement c56 = new ConnectionElement(n26, n57);
		ConnectionElement c57 = new ConnectionElement(n26, n58);
		ConnectionElement c58 = new ConnectionElement(n27, n59);
		ConnectionElement c59 = new ConnectionElement(n27, n60);
		ConnectionElement c60 = new ConnectionElement(n28, n61);
		ConnectionElement c61 = new ConnectionElement(n29, n62);
		ConnectionElement c62 = new ConnectionElement(n29, n63);
		ConnectionElement c63 = new ConnectionElement(n31, n64);
		ConnectionElement c64 = new ConnectionElement(n31, n65);
		ConnectionElement c65 = new ConnectionElement(n34, n66);
		ConnectionElement c66 = new ConnectionElement(n34, n67);
		ConnectionElement c67 = new ConnectionElement(n36, n68);
		ConnectionElement c68 = new ConnectionElement(n36, n69);
		ConnectionElement c69 = new ConnectionElement(n37, n70);
		ConnectionElement c70 = new ConnectionElement(n39, n71);
		ConnectionElement c71 = new ConnectionElement(n40, n72);
		ConnectionElement c72 = new ConnectionElement(n40, n73);
		ConnectionElement c73 = new ConnectionElement(n41, n74);
		ConnectionElement c74 = new ConnectionElement(n43, n75);
		ConnectionElement c75 = new ConnectionElement(n45, n76);
		ConnectionElement c76 = new ConnectionElement(n46, n77);
		ConnectionElement c77 = new ConnectionElement(n48, n78);
		// The last connection closes the tree. With 80 nodes and 79 connections, and every node
		// but n0 reached from a lower-numbered parent, there is a path from n0 to every node and
		// no cycle.
		ConnectionElement c78 = new ConnectionElement(n48, n79);

		// All 80 nodes go into the graph in index order before any connection is added, so both
		// ends of every connection are already in the node list when that connection is added.
		graph.getNodes().add(n0);
		graph.getNodes().add(n1);
		graph.getNodes().add(n2);
		graph.getNodes().add(n3);
		graph.getNodes().add(n4);
		graph.getNodes().add(n5);
		graph.getNodes().add(n6);
		graph.getNodes().add(n7);
		graph.getNodes().add(n8);
		graph.getNodes().add(n9);
		graph.getNodes().add(n10);
		graph.getNodes().add(n11);
		graph.getNodes().add(n12);
		graph.getNodes().add(n13);
		graph.getNodes().add(n14);
		graph.getNodes().add(n15);
		graph.getNodes().add(n16);
		graph.getNodes().add(n17);
		graph.getNodes().add(n18);
		graph.getNodes().add(n19);
		graph.getNodes().add(n20);
		graph.getNodes().add(n21);
		graph.getNodes().add(n22);
		graph.getNodes().add(n23);
		graph.getNodes().add(n24);
		graph.getNodes().add(n25);
		graph.getNodes().add(n26);
		graph.getNodes().add(n27);
		graph.getNodes().add(n28);
		graph.getNodes().add(n29);
		graph.getNodes().add(n30);
		graph.getNodes().add(n31);
		graph.getNodes().add(n32);
		graph.getNodes().add(n33);
		graph.getNodes().add(n34);
		graph.getNodes().add(n35);
		graph.getNodes().add(n36);
		graph.getNodes().add(n37);
		graph.getNodes().add(n38);
		graph.getNodes().add(n39);
		graph.getNodes().add(n40);
		graph.getNodes().add(n41);
		graph.getNodes().add(n42);
		graph.getNodes().add(n43);
		graph.getNodes().add(n44);
		graph.getNodes().add(n45);
		graph.getNodes().add(n46);
		graph.getNodes().add(n47);
		graph.getNodes().add(n48);
		graph.getNodes().add(n49);
		graph.getNodes().add(n50);
		graph.getNodes().add(n51);
		graph.getNodes().add(n52);
		graph.getNodes().add(n53);
		graph.getNodes().add(n54);
		graph.getNodes().add(n55);
		graph.getNodes().add(n56);
		graph.getNodes().add(n57);
		graph.getNodes().add(n58);
		graph.getNodes().add(n59);
		graph.getNodes().add(n60);
		graph.getNodes().add(n61);
		graph.getNodes().add(n62);
		graph.getNodes().add(n63);
		graph.getNodes().add(n64);
		graph.getNodes().add(n65);
		graph.getNodes().add(n66);
		graph.getNodes().add(n67);
		graph.getNodes().add(n68);
		graph.getNodes().add(n69);
		graph.getNodes().add(n70);
		graph.getNodes().add(n71);
		graph.getNodes().add(n72);
		graph.getNodes().add(n73);
		graph.getNodes().add(n74);
		graph.getNodes().add(n75);
		graph.getNodes().add(n76);
		graph.getNodes().add(n77);
		graph.getNodes().add(n78);
		graph.getNodes().add(n79);
		
		// Connections are added in the same c0 to c78 order in which they were created, which is
		// parent order, level by level. A node that is created but not added here or above would
		// be missing from the returned graph even if a connection refers to it.
		graph.getConnections().add(c0);
		graph.getConnections().add(c1);
		graph.getConnections().add(c2);
		graph.getConnections().add(c3);
		graph.getConnections().add(c4);
		graph.getConnections().add(c5);
		graph.getConnections().add(c6);
		graph.getConnections().add(c7);
		graph.getConnections().add(c8);
		graph.getConnections().add(c9);
		graph.getConnections().add(c10);
		graph.getConnections().add(c11);
		graph.getConnections().add(c12);
		graph.getConnections().add(c13);
		graph.getConnections().add(c14);
		graph.getConnections().add(c15);
		graph.getConnections().add(c16);
		graph.getConnections().add(c17);
		graph.getConnections().add(c18);
		graph.getConnections().add(c19);
		graph.getConnections().add(c20);
		graph.getConnections().add(c21);
		graph.getConnections().add(c22);
		graph.getConnections().add(c23);
		graph.getConnections().add(c24);
		graph.getConnections().add(c25);
		graph.getConnections().add(c26);
		graph.getConnections().add(c27);
		graph.getConnections().add(c28);
		graph.getConnections().add(c29);
		graph.getConnections().add(c30);
		graph.getConnections().add(c31);
		graph.getConnections().add(c32);
		graph.getConnections().add(c33);
		graph.getConnections().add(c34);
		graph.getConnections().add(c35);
		graph.getConnections().add(c36);
		graph.getConnections().add(c37);
		graph.getConnections().add(c38);
		graph.getConnections().add(c39);
		graph.getConnections().add(c40);
		graph.getConnections().add(c41);
		graph.getConnections().add(c42);
		graph.getConnections().add(c43);
		graph.getConnections().add(c44);
		graph.getConnections().add(c45);
		graph.getConnections().add(c46);
		graph.getConnections().add(c47);
		graph.getConnections().add(c48);
		graph.getConnections().add(c49);
		graph.getConnections().add(c50);
		graph.getConnections().add(c51);
		graph.getConnections().add(c52);
		graph.getConnections().add(c53);
		graph.getConnections().add(c54);
		graph.getConnections().add(c55);
		graph.getConnections().add(c56);
		graph.getConnections().add(c57);
		graph.getConnections().add(c58);
		graph.getConnections().add(c59);
		graph.getConnections().add(c60);
		graph.getConnections().add(c61);
		graph.getConnections().add(c62);
		graph.getConnections().add(c63);
		graph.getConnections().add(c64);
		graph.getConnections().add(c65);
		graph.getConnections().add(c66);
		graph.getConnections().add(c67);
		graph.getConnections().add(c68);
		graph.getConnections().add(c69);
		graph.getConnections().add(c70);
		graph.getConnections().add(c71);
		graph.getConnections().add(c72);
		graph.getConnections().add(c73);
		graph.getConnections().add(c74);
		graph.getConnections().add(c75);
		graph.getConnections().add(c76);
		graph.getConnections().add(c77);
		graph.getConnections().add(c78);

		// The caller receives a graph whose node and connection lists are filled but whose nodes
		// were given no constraint by this method.
		return graph;
	}

}
