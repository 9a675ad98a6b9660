/*
 * Builds a graph with 30 nodes of 30x30 at random spots and 20 connections between randomly
 * chosen, distinct nodes. A new and different graph comes back from each createGraph call.
 */
package ilog.views.eclipse.graphlayout.properties.preview.model.factories;

import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import java.util.Random;

import org.eclipse.draw2d.geometry.Rectangle;

public class RandomGraphFactory implements IGraphFactory {

	public GraphElement createGraph() {
		GraphElement newContents = new GraphElement();

		int nNodes = 30;
		int nEdges = 20;

		NodeElement node;
		for (int i = 0; i < nNodes; i++) {
			node = new NodeElement();
			// The integer division gives 15, so Math.random() times 15 rounds to a coordinate from
			// 0 to 15; e.g. 0.97 times 15 is 14.55, which rounds to 15.
			int x = (int) Math.round(Math.random() * (nNodes / 2));
			int y = (int) Math.round(Math.random() * (nNodes / 2));
			node.setConstraint(new Rectangle(x, y, 30, 30));
			newContents.getNodes().add(node);
		}

		Random rnd = new Random();
		for (int i = 0; i < nEdges; i++) {
			NodeElement src = null, tgt = null;
			// Picks are redrawn until the two ends are different objects, which rules out
			// self-loops but not repeated pairs; with fewer than two nodes this loop could never
			// exit.
			do {
				int isrc = rnd.nextInt(nNodes);
				int itgt = rnd.nextInt(nNodes);
				src = newContents.getNodes().get(isrc);
				tgt = newContents.getNodes().get(itgt);
			} while (src == tgt);

			newContents.getConnections().add(new ConnectionElement(src, tgt));
		}
		return newContents;
	}
}
