/*
 * Builds a fixed sample tree of 14 nodes and 13 connections, three levels below the root, in which
 * each node has its own width and height. Nodes are created together with a Draw2D Rectangle
 * constraint, then connections from parent to child, then everything is added to a new
 * GraphElement. All nodes are added before any connection. Connections are not added in the order
 * they were created.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;

public class TreeTipOverGraphFactory implements IGraphFactory
{

	/**
	 * Creates a sample graph.
	 * 
	 * @return graph
	 */
	public GraphElement createGraph()
	{
		final GraphElement graph = new GraphElement();

		NodeElement n0 = new NodeElement();
		// Rectangle takes x, y, width and height. Every node here is placed at 0,0 and only the
		// size differs, from 22 to 70 wide and 27 to 67 high; n0 is 70 by 56.
		n0.setConstraint(new Rectangle(0,0,70,56) );
		NodeElement n1 = new NodeElement();
		n1.setConstraint(new Rectangle(0,0,45,37) );
		NodeElement n2 = new NodeElement();
		n2.setConstraint(new Rectangle(0,0,31,50) );
		NodeElement n3 = new NodeElement();
		n3.setConstraint(new Rectangle(0,0,31,58) );
		NodeElement n4 = new NodeElement();
		n4.setConstraint(new Rectangle(0,0,46,39) );
		NodeElement n5 = new NodeElement();
		n5.setConstraint(new Rectangle(0,0,68,32) );
		NodeElement n6 = new NodeElement();
		n6.setConstraint(new Rectangle(0,0,42,52) );
		NodeElement n7 = new NodeElement();
		n7.setConstraint(new Rectangle(0,0,41,27) );
		NodeElement n8 = new NodeElement();
		n8.setConstraint(new Rectangle(0,0,49,41) );
		NodeElement n9 = new NodeElement();
		n9.setConstraint(new Rectangle(0,0,52,38) );
		NodeElement n10 = new NodeElement();
		n10.setConstraint(new Rectangle(0,0,29,40) );
		NodeElement n11 = new NodeElement();
		n11.setConstraint(new Rectangle(0,0,50,51) );
		NodeElement n12 = new NodeElement();
		n12.setConstraint(new Rectangle(0,0,63,67) );
		NodeElement n13 = new NodeElement();
		// n13 is numbered last but is not a leaf of the root: c6 makes it a second child of n5, at
		// the same depth as n6.
		n13.setConstraint(new Rectangle(0,0,22,47) );
		
		// n0 has three children, n1 to n3. n2 has the most children, four (n7 to n10). n5 is the
		// only node at depth 2 with children of its own.
		ConnectionElement c0 = new ConnectionElement(n0, n1);
		ConnectionElement c1 = new ConnectionElement(n0, n2);
		ConnectionElement c2 = new ConnectionElement(n0, n3);
		ConnectionElement c3 = new ConnectionElement(n1, n4);
		ConnectionElement c4 = new ConnectionElement(n1, n5);
		ConnectionElement c5 = new ConnectionElement(n5, n6);
		ConnectionElement c6 = new ConnectionElement(n5, n13);
		ConnectionElement c7 = new ConnectionElement(n2, n7);
		ConnectionElement c8 = new ConnectionElement(n2, n8);
		ConnectionElement c9 = new ConnectionElement(n2, n9);
		ConnectionElement c10 = new ConnectionElement(n2, n10);
		ConnectionElement c11 = new ConnectionElement(n3, n11);
		ConnectionElement c12 = new ConnectionElement(n3, n12);
	
		// The 14 nodes are added in index order before any connection, so both ends of each
		// connection are already present.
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

		
		graph.getConnections().add(c0);
		graph.getConnections().add(c1);
		graph.getConnections().add(c2);
		graph.getConnections().add(c3);
		graph.getConnections().add(c4);
		graph.getConnections().add(c5);
		graph.getConnections().add(c7);
		graph.getConnections().add(c8);
		graph.getConnections().add(c9);
		graph.getConnections().add(c10);
		graph.getConnections().add(c11);
		graph.getConnections().add(c12);
		// c6 (n5 to n13) is added after c12, so in the connection list it comes last rather than
		// in its creation position.
		graph.getConnections().add(c6);

		return graph;
	}

}
