package ilog.views.eclipse.graphlayout.properties.preview.model;

import java.util.LinkedList;
import java.util.List;

/**
 * The Graph model class. It contains a list of nodes and a list of
 * connections.
 * 
 */
public class GraphElement extends NodeElement {

	/* A list of nodes */
	private List<NodeElement> nodes;
	/* A list of links */
	private List<ConnectionElement> connections;

	/**
	 * Creates a new composite graph. Empty lists of nodes and connections are
	 * created.
	 */
	public GraphElement() {
		super();
		// These lists are created once and returned as they are. Callers change the graph through
		// them directly, and no property change event is fired for those changes.
		nodes = new LinkedList<NodeElement>();
		connections = new LinkedList<ConnectionElement>();
	}

	/**
	 * Returns the list of nodes in the graph. The list is never null.
	 * 
	 * @return The list of nodes in the graph.
	 */
	public List<NodeElement> getNodes() {
		return nodes;
	}

	/**
	 * Returns the list of connections.
	 * 
	 * @return The list of connections
	 */
	public List<ConnectionElement> getConnections() {
		return connections;
	}

}
