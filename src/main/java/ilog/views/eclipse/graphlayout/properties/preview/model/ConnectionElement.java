package ilog.views.eclipse.graphlayout.properties.preview.model;

import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;

import java.util.List;

import org.eclipse.draw2d.Bendpoint;

/**
 * The model class of a link. A link always has a source and a target node. It
 * can have anchor offsets and bendpoints.
 * 
 */
public class ConnectionElement extends ModelElement {

	public static final String SOURCE_ANCHOR_OFFSET_PROP = "source_anchor_offset"; //$NON-NLS-1$
	public static final String TARGET_ANCHOR_OFFSET_PROP = "target_anchor_offset"; //$NON-NLS-1$
	public static final String BENDPOINTS_PROP = "bendpoints"; //$NON-NLS-1$

	/* The source node of the link */
	private NodeElement source;
	/* The target node of the link */
	private NodeElement target;

	/**
	 * Creates a connection between the two specified end points.
	 * 
	 * @param source
	 *            The source node.
	 * @param target
	 *            The target node.
	 */
	public ConnectionElement(NodeElement source, NodeElement target) {
		super();
		// Assigning both ends registers this connection in the source's outgoing list and the
		// target's incoming list, so constructing it links it into both nodes.
		setSource(source);
		setTarget(target);
	}

	/**
	 * Returns the source node of this connection
	 * 
	 * @return The source node.
	 */
	public NodeElement getSource() {
		return source;
	}

	/**
	 * Sets the source node.
	 * 
	 * @param source
	 *            The new source node.
	 */
	public void setSource(NodeElement source) {
		if (source == null) {
			throw new IllegalArgumentException(PreviewMessages.ConnectionElement_NullSourceErrorMessage);
		}
		// The previous source is detached first, so the connection is listed under only one
		// source. Reassigning the same node removes and re-adds it, leaving it listed once. On the
		// constructor's call there is no previous source.
		if (this.source != null) {
			this.source.removeSourceConnection(this);
		}
		// The field must be assigned before addSourceConnection, which asserts that the
		// connection's source is the receiving node.
		this.source = source;
		source.addSourceConnection(this);
	}

	/**
	 * Returns the target node.
	 * 
	 * @return The target node.
	 */
	public NodeElement getTarget() {
		return target;
	}

	/**
	 * Sets the target node.
	 * 
	 * @param target
	 *            The new target node.
	 */
	public void setTarget(NodeElement target) {
		if (target == null) {
			throw new IllegalArgumentException(PreviewMessages.ConnectionElement_NullTargetErrorMessage);
		}
		// The previous target is detached first, so the connection is listed under only one
		// target.
		if (this.target != null) {
			this.target.removeTargetConnection(this);
		}
		// The field must be assigned before addTargetConnection, which asserts that the
		// connection's target is the receiving node.
		this.target = target;
		target.addTargetConnection(this);
	}

	/**
	 * Returns the x,y coordinates of the connection source offset.
	 * 
	 * @return The x,y coordinates of the connection source offset (or null).
	 */
	public String getSourceAnchorOffset() {
		// The offset is stored as text and is null until a value has been set.
		return (String) getProperty(SOURCE_ANCHOR_OFFSET_PROP);
	}

	/**
	 * Sets the source anchor offset of this node.
	 * 
	 * @param sourceAnchorOffset
	 *            The new source anchor offset.
	 */
	public void setSourceAnchorOffset(String sourceAnchorOffset) {
		setProperty(SOURCE_ANCHOR_OFFSET_PROP, sourceAnchorOffset);
	}

	/**
	 * Returns the x,y coordinates of the connection target offset.
	 * 
	 * @return The x,y coordinates of the connection target offset (or null).
	 */
	public String getTargetAnchorOffset() {
		return (String) getProperty(TARGET_ANCHOR_OFFSET_PROP);
	}

	/**
	 * Sets the target anchor offset for this node.
	 * 
	 * @param targetAnchorOffset
	 *            The new target anchor offset
	 */
	public void setTargetAnchorOffset(String targetAnchorOffset) {
		setProperty(TARGET_ANCHOR_OFFSET_PROP, targetAnchorOffset);
	}

	/**
	 * Returns the list of bend points of this connection.
	 * 
	 * @return The list of bend points of this connection.
	 */
	@SuppressWarnings("unchecked")
	public List<Bendpoint> getBendpoints() {
		// Returns null until setBendpoints has been called. The list is kept as given, so changes
		// made through it bypass property change events.
		return (List<Bendpoint>) getProperty(BENDPOINTS_PROP);
	}

	/**
	 * Sets the new list of bend points as the bend points of this connection.
	 * 
	 * @param bendpoints
	 *            The new list of bend points.
	 */
	public void setBendpoints(List<Bendpoint> bendpoints) {
		setProperty(BENDPOINTS_PROP, bendpoints);
	}

}
