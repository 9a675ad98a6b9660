package ilog.views.eclipse.graphlayout.properties.preview.model;

import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Base class for nodes.
 * 
 */
public class NodeElement extends ModelElement {

	/**
	 * This rectangle is shared by all nodes. Each node stores its own copy, so editing one node's
	 * constraint leaves the others alone.
	 */
	public static Rectangle DEFAULT_CONSTRAINT = new PrecisionRectangle(new Rectangle(0, 0, 30, 30));

	/* The constraint of this node */
	protected static final String CONSTRAINT_PROP = "_constraint"; //$NON-NLS-1$
	/* The shape of this node */
	protected static final String SHAPE_PROP = "_shape"; //$NON-NLS-1$

	/** Identifies a rectangular-shaped node */
	public static final int RECTANGLE = 0;
	/** Identifies a oval-shaped node */
	public static final int ELLIPSE = 1;

	/* All of the connections leaving this node */
	private List<ConnectionElement> sourceConnections;
	/* All of the connections entering the node */
	private List<ConnectionElement> targetConnections;

	/**
	 * Creates a new node of type {@link #RECTANGLE} with default layout
	 * constraint.
	 */
	public NodeElement() {
		this(RECTANGLE);
	}

	/**
	 * Creates a new node of the given type with default layout constraint
	 * 
	 * @param type
	 *            The node type.
	 */
	public NodeElement(int type) {
		super();
		// This runs before any connection exists, so every node has a non-null constraint and a
		// shape from the start.
		setConstraint(DEFAULT_CONSTRAINT.getCopy());
		setShape(type);
	}

	/**
	 * Returns all the outgoing connections for this node
	 * 
	 * @return The outgoing connections.
	 */
	public List<ConnectionElement> getSourceConnections() {
		// The lists are created on first access, so callers never get null.
		if (sourceConnections == null) {
			sourceConnections = new ArrayList<ConnectionElement>();
		}
		return sourceConnections;
	}

	/**
	 * Returns all incoming connections for this node
	 * 
	 * @return The incoming connections.
	 */
	public List<ConnectionElement> getTargetConnections() {
		if (targetConnections == null) {
			targetConnections = new ArrayList<ConnectionElement>();
		}
		return targetConnections;
	}

	/**
	 * Used to set up a connection for this node.
	 * 
	 * @param conn
	 *            The connection to add.
	 */
	void addSourceConnection(ConnectionElement conn) {
		assert conn != null;
		// The connection must already name this node as its source; ConnectionElement assigns its
		// field before calling here.
		assert conn.getSource() == this;
		getSourceConnections().add(conn);
	}

	/**
	 * Used to set up a connection for a this node.
	 * 
	 * @param conn
	 *            The connection to add.
	 */
	void addTargetConnection(ConnectionElement conn) {
		assert conn != null;
		assert conn.getTarget() == this;
		getTargetConnections().add(conn);
	}

	/**
	 * Removes the specified outgoing connection.
	 * 
	 * @param conn
	 *            The connection to remove.
	 */
	void removeSourceConnection(ConnectionElement conn) {
		// This check only runs when assertions are enabled. Otherwise, removing an absent
		// connection leaves the list unchanged.
		assert getSourceConnections().contains(conn);
		getSourceConnections().remove(conn);
	}

	/**
	 * Removes the specified incoming connection.
	 * 
	 * @param conn
	 *            The connection to remove.
	 */
	void removeTargetConnection(ConnectionElement conn) {
		assert getTargetConnections().contains(conn);
		getTargetConnections().remove(conn);
	}

	/**
	 * Returns the constraint of this node.
	 * 
	 * @return The constraint of this node.
	 */
	public Rectangle getConstraint() {
		// A value is always present, because the constructor stores one and setConstraint rejects
		// null.
		assert getProperty(CONSTRAINT_PROP) != null;
		return (Rectangle) getProperty(CONSTRAINT_PROP);
	}

	/**
	 * Sets the new layout constraint of this node.
	 * 
	 * @param rect
	 *            The new layout constraint.
	 */
	public void setConstraint(Rectangle rect) {
		if (rect == null) {
			throw new IllegalArgumentException(PreviewMessages.NodeElement_NullLayoutConstraintErrorMessage);
		}
		setProperty(CONSTRAINT_PROP, rect);
	}

	/**
	 * Returns the shape of this node.
	 * 
	 * @return The shape, either {@link #RECTANGLE} or {@link #ELLIPSE}.
	 */
	public int getShape() {
		// The value is stored as an Integer by autoboxing. The constructor always sets it, so
		// unboxing never meets null.
		return ((Integer) getProperty(SHAPE_PROP)).intValue();
	}

	private void setShape(int type) {
		// Any int is stored; the value is not checked against RECTANGLE or ELLIPSE.
		setProperty(SHAPE_PROP, type);
	}
}
