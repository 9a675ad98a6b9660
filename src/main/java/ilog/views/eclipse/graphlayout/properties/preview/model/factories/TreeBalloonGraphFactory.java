/*
 * Builds one fixed, unlabeled tree of 94 nodes and 93 connections and returns it in a new
 * GraphElement. The single method first creates every node, then creates each connection from a
 * parent node to a child node, and then adds all nodes and finally all connections to the graph's
 * lists. The root no000 has 3 children, each of those has 5 children, and each of those 15 has 5
 * leaves, so the levels hold 1, 3, 15 and 75 nodes. No state is kept between calls, and no size or
 * position is set on any node here.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

/**
 * Tree-Balloon graph factory.
 * 
 * 
 */
public class TreeBalloonGraphFactory implements IGraphFactory {

    /**
     * Each call creates new node and connection objects and no fields are kept, so two calls
     * return graphs that share no elements.
     */
    public GraphElement createGraph() {
        // The graph is filled only through the lists returned by getNodes and getConnections,
        // after every node and connection already exists.
        GraphElement graph = new GraphElement();

        // The three-digit suffix is the node's index and also its place in breadth-first order:
        // 000 is the root, 001 to 003 the first level, 004 to 018 the second and 019 to 093 the
        // leaves. Unlike the simple tree factory below, no constraint is set on any of these
        // nodes, so each keeps whatever the NodeElement constructor leaves.
        NodeElement no000 = new NodeElement();
        NodeElement no001 = new NodeElement();
        NodeElement no002 = new NodeElement();
        // no003 is the root's last child; its subtree, no014 to no018 with their leaves, is
        // connected last of all.
        NodeElement no003 = new NodeElement();
        NodeElement no004 = new NodeElement();
        NodeElement no005 = new NodeElement();
        NodeElement no006 = new NodeElement();
        NodeElement no007 = new NodeElement();
        NodeElement no008 = new NodeElement();
        NodeElement no009 = new NodeElement();
        NodeElement no010 = new NodeElement();
        NodeElement no011 = new NodeElement();
        NodeElement no012 = new NodeElement();
        NodeElement no013 = new NodeElement();
        NodeElement no014 = new NodeElement();
        NodeElement no015 = new NodeElement();
        NodeElement no016 = new NodeElement();
        NodeElement no017 = new NodeElement();
        NodeElement no018 = new NodeElement();
        NodeElement no019 = new NodeElement();
        // no019 starts the leaves: 15 second-level parents times 5 children gives the 75 nodes
        // no019 to no093, none of which is ever the first argument of a connection.
        NodeElement no020 = new NodeElement();
        NodeElement no021 = new NodeElement();
        NodeElement no022 = new NodeElement();
        NodeElement no023 = new NodeElement();
        NodeElement no024 = new NodeElement();
        NodeElement no025 = new NodeElement();
        NodeElement no026 = new NodeElement();
        NodeElement no027 = new NodeElement();
        NodeElement no028 = new NodeElement();
        NodeElement no029 = new NodeElement();
        NodeElement no030 = new NodeElement();
        NodeElement no031 = new NodeElement();
        NodeElement no032 = new NodeElement();
        NodeElement no033 = new NodeElement();
        NodeElement no034 = new NodeElement();
        NodeElement no035 = new NodeElement();
        NodeElement no036 = new NodeElement();
        NodeElement no037 = new NodeElement();
        NodeElement no038 = new NodeElement();
        NodeElement no039 = new NodeElement();
        NodeElement no040 = new NodeElement();
        NodeElement no041 = new NodeElement();
        NodeElement no042 = new NodeElement();
        NodeElement no043 = new NodeElement();
        NodeElement no044 = new NodeElement();
        NodeElement no045 = new NodeElement();
        NodeElement no046 = new NodeElement();
        NodeElement no047 = new NodeElement();
        NodeElement no048 = new NodeElement();
        NodeElement no049 = new NodeElement();
        NodeElement no050 = new NodeElement();
        NodeElement no051 = new NodeElement();
        NodeElement no052 = new NodeElement();
        NodeElement no053 = new NodeElement();
        NodeElement no054 = new NodeElement();
        NodeElement no055 = new NodeElement();
        NodeElement no056 = new NodeElement();
        NodeElement no057 = new NodeElement();
        NodeElement no058 = new NodeElement();
        NodeElement no059 = new NodeElement();
        NodeElement no060 = new NodeElement();
        NodeElement no061 = new NodeElement();
        NodeElement no062 = new NodeElement();
        NodeElement no063 = new NodeElement();
        NodeElement no064 = new NodeElement();
        NodeElement no065 = new NodeElement();
        NodeElement no066 = new NodeElement();
        NodeElement no067 = new NodeElement();
        NodeElement no068 = new NodeElement();
        NodeElement no069 = new NodeElement();
        NodeElement no070 = new NodeElement();
        NodeElement no071 = new NodeElement();
        NodeElement no072 = new NodeElement();
        NodeElement no073 = new NodeElement();
        NodeElement no074 = new NodeElement();
        NodeElement no075 = new NodeElement();
        NodeElement no076 = new NodeElement();
        NodeElement no077 = new NodeElement();
        NodeElement no078 = new NodeElement();
        NodeElement no079 = new NodeElement();
        NodeElement no080 = new NodeElement();
        NodeElement no081 = new NodeElement();
        NodeElement no082 = new NodeElement();
        NodeElement no083 = new NodeElement();
        NodeElement no084 = new NodeElement();
        NodeElement no085 = new NodeElement();
        NodeElement no086 = new NodeElement();
        NodeElement no087 = new NodeElement();
        NodeElement no088 = new NodeElement();
        NodeElement no089 = new NodeElement();
        NodeElement no090 = new NodeElement();
        NodeElement no091 = new NodeElement();
        NodeElement no092 = new NodeElement();
        // no093 is the highest index, so the node count is 94. A node added here must also be
        // added to graph.getNodes() below and given a connection, or it is either missing from the
        // graph or unconnected.
        NodeElement no093 = new NodeElement();

        // In every connection the first argument is the parent, closer to no000, and the second is
        // the child. Each of no001 to no093 is the second argument exactly once, which keeps this
        // a tree with 93 = 94 - 1 edges. The con numbers start at 95 and do not match the node
        // indices; only the two arguments define an edge.
        ConnectionElement con95 = new ConnectionElement(no000, no001);
        ConnectionElement con96 = new ConnectionElement(no000, no002);
        ConnectionElement con97 = new ConnectionElement(no000, no003);
        // no001 has five children, no004 to no008. Every second-level node n gets the five
        // consecutive leaves starting at 19 + 5 * (n - 4); for example no006 gets 19 + 10 = 29, so
        // no029 to no033.
        ConnectionElement con98 = new ConnectionElement(no001, no004);
        ConnectionElement con99 = new ConnectionElement(no001, no005);
        ConnectionElement con100 = new ConnectionElement(no001, no006);
        ConnectionElement con101 = new ConnectionElement(no001, no007);
        ConnectionElement con102 = new ConnectionElement(no001, no008);

        // The leaf blocks follow right after their parent's own children, so connections are
        // grouped by root subtree: the no001 subtree first, then no002 from con128, then no003
        // from con158.
        ConnectionElement con103 = new ConnectionElement(no004, no019);
        ConnectionElement con104 = new ConnectionElement(no004, no020);
        ConnectionElement con105 = new ConnectionElement(no004, no021);
        ConnectionElement con106 = new ConnectionElement(no004, no022);
        ConnectionElement con107 = new ConnectionElement(no004, no023);

        // no005 takes the next five leaf indices after no004's, no024 to no028, since 19 + 5 * 1 =
        // 24.
        ConnectionElement con108 = new ConnectionElement(no005, no024);
        ConnectionElement con109 = new ConnectionElement(no005, no025);
        ConnectionElement con110 = new ConnectionElement(no005, no026);
        ConnectionElement con111 = new ConnectionElement(no005, no027);
        ConnectionElement con112 = new ConnectionElement(no005, no028);

        // no006's leaves are no029 to no033; like each second-level node, it has exactly five.
        ConnectionElement con113 = new ConnectionElement(no006, no029);
        ConnectionElement con114 = new ConnectionElement(no006, no030);
        ConnectionElement con115 = new ConnectionElement(no006, no031);
        ConnectionElement con116 = new ConnectionElement(no006, no032);
        ConnectionElement con117 = new ConnectionElement(no006, no033);

        ConnectionElement con118 = new ConnectionElement(no007, no034);
        ConnectionElement con119 = new ConnectionElement(no007, no035);
        ConnectionElement con120 = new ConnectionElement(no007, no036);
        ConnectionElement con121 = new ConnectionElement(no007, no037);
        ConnectionElement con122 = new ConnectionElement(no007, no038);

        // no008 is the last child of no001, and its leaves no039 to no043 close the 25 leaves
        // under no001.
        ConnectionElement con123 = new ConnectionElement(no008, no039);
        ConnectionElement con124 = new ConnectionElement(no008, no040);
        ConnectionElement con125 = new ConnectionElement(no008, no041);
        ConnectionElement con126 = new ConnectionElement(no008, no042);
        ConnectionElement con127 = new ConnectionElement(no008, no043);

        // no002's children are no009 to no013. These come right after no001's children in index
        // order, although no001's leaves were already connected above, because second-level
        // indices run contiguously from 004 to 018.
        ConnectionElement con128 = new ConnectionElement(no002, no009);
        ConnectionElement con129 = new ConnectionElement(no002, no010);
        ConnectionElement con130 = new ConnectionElement(no002, no011);
        ConnectionElement con131 = new ConnectionElement(no002, no012);
        ConnectionElement con132 = new ConnectionElement(no002, no013);

        // no009's leaves start at 44 = 19 + 5 * 5, directly after the leaves no019 to no043 under
        // no001's children.
        ConnectionElement con133 = new ConnectionElement(no009, no044);
        ConnectionElement con134 = new ConnectionElement(no009, no045);
        ConnectionElement con135 = new ConnectionElement(no009, no046);
        ConnectionElement con136 = new ConnectionElement(no009, no047);
        ConnectionElement con137 = new ConnectionElement(no009, no048);

        // no010 gets no049 to no053 (19 + 5 * 6 = 49).
        ConnectionElement con138 = new ConnectionElement(no010, no049);
        ConnectionElement con139 = new ConnectionElement(no010, no050);
        ConnectionElement con140 = new ConnectionElement(no010, no051);
        ConnectionElement con141 = new ConnectionElement(no010, no052);
        ConnectionElement con142 = new ConnectionElement(no010, no053);

        ConnectionElement con143 = new ConnectionElement(no011, no054);
        ConnectionElement con144 = new ConnectionElement(no011, no055);
        ConnectionElement con145 = new ConnectionElement(no011, no056);
        ConnectionElement con146 = new ConnectionElement(no011, no057);
        ConnectionElement con147 = new ConnectionElement(no011, no058);

        ConnectionElement con148 = new ConnectionElement(no012, no059);
        ConnectionElement con149 = new ConnectionElement(no012, no060);
        ConnectionElement con150 = new ConnectionElement(no012, no061);
        ConnectionElement con151 = new ConnectionElement(no012, no062);
        ConnectionElement con152 = new ConnectionElement(no012, no063);

        ConnectionElement con153 = new ConnectionElement(no013, no064);
        ConnectionElement con154 = new ConnectionElement(no013, no065);
        ConnectionElement con155 = new ConnectionElement(no013, no066);
        ConnectionElement con156 = new ConnectionElement(no013, no067);
        ConnectionElement con157 = new ConnectionElement(no013, no068);

        // no003 is handled last: its children no014 to no018 finish the second level at index 18,
        // and their leaves no069 to no093 finish the node list.
        ConnectionElement con158 = new ConnectionElement(no003, no014);
        ConnectionElement con159 = new ConnectionElement(no003, no015);
        ConnectionElement con160 = new ConnectionElement(no003, no016);
        ConnectionElement con161 = new ConnectionElement(no003, no017);
        ConnectionElement con162 = new ConnectionElement(no003, no018);

        // no014's leaves start at 19 + 5 * 10 = 69.
        ConnectionElement con163 = new ConnectionElement(no014, no069);
        ConnectionElement con164 = new ConnectionElement(no014, no070);
        ConnectionElement con165 = new ConnectionElement(no014, no071);
        ConnectionElement con166 = new ConnectionElement(no014, no072);
        ConnectionElement con167 = new ConnectionElement(no014, no073);

        ConnectionElement con168 = new ConnectionElement(no015, no074);
        ConnectionElement con169 = new ConnectionElement(no015, no075);
        ConnectionElement con170 = new ConnectionElement(no015, no076);
        ConnectionElement con171 = new ConnectionElement(no015, no077);
        ConnectionElement con172 = new ConnectionElement(no015, no078);

        ConnectionElement con173 = new ConnectionElement(no016, no079);
        ConnectionElement con174 = new ConnectionElement(no016, no080);
        ConnectionElement con175 = new ConnectionElement(no016, no081);
        ConnectionElement con176 = new ConnectionElement(no016, no082);
        ConnectionElement con177 = new ConnectionElement(no016, no083);

        ConnectionElement con178 = new ConnectionElement(no017, no084);
        ConnectionElement con179 = new ConnectionElement(no017, no085);
        ConnectionElement con180 = new ConnectionElement(no017, no086);
        ConnectionElement con181 = new ConnectionElement(no017, no087);
        ConnectionElement con182 = new ConnectionElement(no017, no088);

        // This final block gives no018 the leaves no089 to no093; con187 is the 93rd connection
        // counting from con95.
        ConnectionElement con183 = new ConnectionElement(no018, no089);
        ConnectionElement con184 = new ConnectionElement(no018, no090);
        ConnectionElement con185 = new ConnectionElement(no018, no091);
        ConnectionElement con186 = new ConnectionElement(no018, no092);
        ConnectionElement con187 = new ConnectionElement(no018, no093);

        // Nodes are added in index order, which is breadth-first level order. The connection list
        // below is ordered by root subtree instead, so the two lists do not follow the same
        // traversal.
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
        graph.getNodes().add(no014);
        graph.getNodes().add(no015);
        graph.getNodes().add(no016);
        graph.getNodes().add(no017);
        graph.getNodes().add(no018);
        // From no019 on, every node added is a leaf.
        graph.getNodes().add(no019);
        graph.getNodes().add(no020);
        graph.getNodes().add(no021);
        graph.getNodes().add(no022);
        graph.getNodes().add(no023);
        graph.getNodes().add(no024);
        graph.getNodes().add(no025);
        graph.getNodes().add(no026);
        graph.getNodes().add(no027);
        graph.getNodes().add(no028);
        graph.getNodes().add(no029);
        graph.getNodes().add(no030);
        graph.getNodes().add(no031);
        graph.getNodes().add(no032);
        graph.getNodes().add(no033);
        graph.getNodes().add(no034);
        graph.getNodes().add(no035);
        graph.getNodes().add(no036);
        graph.getNodes().add(no037);
        graph.getNodes().add(no038);
        graph.getNodes().add(no039);
        graph.getNodes().add(no040);
        graph.getNodes().add(no041);
        graph.getNodes().add(no042);
        graph.getNodes().add(no043);
        graph.getNodes().add(no044);
        graph.getNodes().add(no045);
        graph.getNodes().add(no046);
        graph.getNodes().add(no047);
        graph.getNodes().add(no048);
        graph.getNodes().add(no049);
        graph.getNodes().add(no050);
        graph.getNodes().add(no051);
        graph.getNodes().add(no052);
        graph.getNodes().add(no053);
        graph.getNodes().add(no054);
        graph.getNodes().add(no055);
        graph.getNodes().add(no056);
        graph.getNodes().add(no057);
        graph.getNodes().add(no058);
        graph.getNodes().add(no059);
        graph.getNodes().add(no060);
        graph.getNodes().add(no061);
        graph.getNodes().add(no062);
        graph.getNodes().add(no063);
        graph.getNodes().add(no064);
        graph.getNodes().add(no065);
        graph.getNodes().add(no066);
        graph.getNodes().add(no067);
        graph.getNodes().add(no068);
        graph.getNodes().add(no069);
        graph.getNodes().add(no070);
        graph.getNodes().add(no071);
        graph.getNodes().add(no072);
        graph.getNodes().add(no073);
        graph.getNodes().add(no074);
        graph.getNodes().add(no075);
        graph.getNodes().add(no076);
        graph.getNodes().add(no077);
        graph.getNodes().add(no078);
        graph.getNodes().add(no079);
        graph.getNodes().add(no080);
        graph.getNodes().add(no081);
        graph.getNodes().add(no082);
        graph.getNodes().add(no083);
        graph.getNodes().add(no084);
        graph.getNodes().add(no085);
        graph.getNodes().add(no086);
        graph.getNodes().add(no087);
        graph.getNodes().add(no088);
        graph.getNodes().add(no089);
        graph.getNodes().add(no090);
        graph.getNodes().add(no091);
        graph.getNodes().add(no092);
        graph.getNodes().add(no093);

        // Connections are added in the order they were created: the 3 root edges, then 30 edges
        // for each root child (5 to its children plus 25 to their leaves), giving 3 + 3 * 30 = 93.
        graph.getConnections().add(con95);
        graph.getConnections().add(con96);
        graph.getConnections().add(con97);
        graph.getConnections().add(con98);
        graph.getConnections().add(con99);
        graph.getConnections().add(con100);
        graph.getConnections().add(con101);
        graph.getConnections().add(con102);
        // con103 to con127 are the 25 leaf edges under no001's children.
        graph.getConnections().add(con103);
        graph.getConnections().add(con104);
        graph.getConnections().add(con105);
        graph.getConnections().add(con106);
        graph.getConnections().add(con107);
        graph.getConnections().add(con108);
        graph.getConnections().add(con109);
        graph.getConnections().add(con110);
        graph.getConnections().add(con111);
        graph.getConnections().add(con112);
        graph.getConnections().add(con113);
        graph.getConnections().add(con114);
        graph.getConnections().add(con115);
        graph.getConnections().add(con116);
        graph.getConnections().add(con117);
        graph.getConnections().add(con118);
        graph.getConnections().add(con119);
        graph.getConnections().add(con120);
        graph.getConnections().add(con121);
        graph.getConnections().add(con122);
        graph.getConnections().add(con123);
        graph.getConnections().add(con124);
        graph.getConnections().add(con125);
        graph.getConnections().add(con126);
        graph.getConnections().add(con127);
        // con128 begins the no002 subtree: 5 edges to its children, then 25 to their leaves,
        // ending at con157.
        graph.getConnections().add(con128);
        graph.getConnections().add(con129);
        graph.getConnections().add(con130);
        graph.getConnections().add(con131);
        graph.getConnections().add(con132);
        graph.getConnections().add(con133);
        graph.getConnections().add(con134);
        graph.getConnections().add(con135);
        graph.getConnections().add(con136);
        graph.getConnections().add(con137);
        graph.getConnections().add(con138);
        graph.getConnections().add(con139);
        graph.getConnections().add(con140);
        graph.getConnections().add(con141);
        graph.getConnections().add(con142);
        graph.getConnections().add(con143);
        graph.getConnections().add(con144);
        graph.getConnections().add(con145);
        graph.getConnections().add(con146);
        graph.getConnections().add(con147);
        graph.getConnections().add(con148);
        graph.getConnections().add(con149);
        graph.getConnections().add(con150);
        graph.getConnections().add(con151);
        graph.getConnections().add(con152);
        graph.getConnections().add(con153);
        graph.getConnections().add(con154);
        graph.getConnections().add(con155);
        graph.getConnections().add(con156);
        graph.getConnections().add(con157);
        // con158 to con187 are the 30 edges of the no003 subtree.
        graph.getConnections().add(con158);
        graph.getConnections().add(con159);
        graph.getConnections().add(con160);
        graph.getConnections().add(con161);
        graph.getConnections().add(con162);
        graph.getConnections().add(con163);
        graph.getConnections().add(con164);
        graph.getConnections().add(con165);
        graph.getConnections().add(con166);
        graph.getConnections().add(con167);
        graph.getConnections().add(con168);
        graph.getConnections().add(con169);
        graph.getConnections().add(con170);
        graph.getConnections().add(con171);
        graph.getConnections().add(con172);
        graph.getConnections().add(con173);
        graph.getConnections().add(con174);
        graph.getConnections().add(con175);
        graph.getConnections().add(con176);
        graph.getConnections().add(con177);
        graph.getConnections().add(con178);
        graph.getConnections().add(con179);
        graph.getConnections().add(con180);
        graph.getConnections().add(con181);
        graph.getConnections().add(con182);
        graph.getConnections().add(con183);
        graph.getConnections().add(con184);
        graph.getConnections().add(con185);
        graph.getConnections().add(con186);
        graph.getConnections().add(con187);

        // The returned graph holds all 94 nodes and 93 connections, and each connection's two
        // endpoints are also in its node list.
        return graph;
    }

}
