/*
 * Builds a fixed, irregular tree of 14 nodes and 13 connections, giving each node its own width
 * and height, and returns it in a new GraphElement. Nodes are created and sized first, connections
 * then link each parent to a child, and both are added to the graph in creation order.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Simple tree graph factory.
 * 
 * 
 */
public class TreeGraphFactory implements IGraphFactory {

    public GraphElement createGraph() {
        GraphElement graph = new GraphElement();

        NodeElement no000 = new NodeElement();
        // Each constraint is a draw2d Rectangle of x, y, width and height. All of them start at
        // 0,0, so only the sizes differ, from 22 to 70 wide and 27 to 67 tall; for example no000
        // is 70 by 56.
        no000.setConstraint(new Rectangle(0, 0, 70, 56));
        NodeElement no001 = new NodeElement();
        no001.setConstraint(new Rectangle(0, 0, 45, 37));
        NodeElement no002 = new NodeElement();
        no002.setConstraint(new Rectangle(0, 0, 31, 50));
        NodeElement no003 = new NodeElement();
        no003.setConstraint(new Rectangle(0, 0, 31, 58));
        NodeElement no004 = new NodeElement();
        no004.setConstraint(new Rectangle(0, 0, 46, 39));
        NodeElement no005 = new NodeElement();
        no005.setConstraint(new Rectangle(0, 0, 68, 32));
        NodeElement no006 = new NodeElement();
        no006.setConstraint(new Rectangle(0, 0, 42, 52));
        NodeElement no007 = new NodeElement();
        no007.setConstraint(new Rectangle(0, 0, 41, 27));
        NodeElement no008 = new NodeElement();
        no008.setConstraint(new Rectangle(0, 0, 49, 41));
        NodeElement no009 = new NodeElement();
        no009.setConstraint(new Rectangle(0, 0, 52, 38));
        NodeElement no010 = new NodeElement();
        no010.setConstraint(new Rectangle(0, 0, 29, 40));
        NodeElement no011 = new NodeElement();
        no011.setConstraint(new Rectangle(0, 0, 50, 51));
        NodeElement no012 = new NodeElement();
        no012.setConstraint(new Rectangle(0, 0, 63, 67));
        NodeElement no013 = new NodeElement();
        no013.setConstraint(new Rectangle(0, 0, 22, 47));

        // The first argument is the parent. The root has three children, and no003 gets none, so
        // leaves sit at depth 1 (no003) and at depth 3 (no006 to no009, no011 and no013).
        ConnectionElement con014 = new ConnectionElement(no000, no001);
        ConnectionElement con015 = new ConnectionElement(no000, no002);
        ConnectionElement con016 = new ConnectionElement(no000, no003);
        ConnectionElement con017 = new ConnectionElement(no001, no004);
        ConnectionElement con018 = new ConnectionElement(no001, no005);

        // Apart from the root, no005 is the only node with three children; no004 has just one.
        ConnectionElement con019 = new ConnectionElement(no004, no006);
        ConnectionElement con020 = new ConnectionElement(no005, no007);
        ConnectionElement con021 = new ConnectionElement(no005, no008);
        ConnectionElement con022 = new ConnectionElement(no005, no009);

        // no002's two branches are chains with one child each: no010 to no011, and no012 to no013.
        ConnectionElement con023 = new ConnectionElement(no002, no010);
        ConnectionElement con024 = new ConnectionElement(no010, no011);

        ConnectionElement con025 = new ConnectionElement(no002, no012);
        ConnectionElement con026 = new ConnectionElement(no012, no013);

        // All 14 nodes are added, including the leaf no003. Each of no001 to no013 is the second
        // argument of exactly one connection, so the 13 connections join the 14 nodes into one
        // tree.
        graph.getNodes().add(no000);
        graph.getNodes().add(no001);
        graph.getNodes().add(no002);
        graph.getNodes().add(no003);
        graph.getNodes().add(no004);
        graph.getNodes().add(no005);
        graph.getNodes().add(no006);
        graph.getNodes().add(no007);
        graph.getNodes().add(no008);
        graph.getNodes().add(no009);
        graph.getNodes().add(no010);
        graph.getNodes().add(no011);
        graph.getNodes().add(no012);
        graph.getNodes().add(no013);

        graph.getConnections().add(con014);
        graph.getConnections().add(con015);
        graph.getConnections().add(con016);
        graph.getConnections().add(con017);
        graph.getConnections().add(con018);
        graph.getConnections().add(con019);
        graph.getConnections().add(con020);
        graph.getConnections().add(con021);
        graph.getConnections().add(con022);
        graph.getConnections().add(con023);
        graph.getConnections().add(con024);
        graph.getConnections().add(con025);
        graph.getConnections().add(con026);

        return graph;
    }

}
