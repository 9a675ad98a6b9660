package ilog.views.eclipse.graphlayout.properties.preview.commands;

import ilog.views.eclipse.graphlayout.FreeAnchor;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * This command allows to modify the anchor position of a connection.
 */
public class ReconnectEndpointCommand extends Command {
  /**
   * Scratch point shared by every instance of this command; each execute overwrites it with the
   * current location before it is translated and put on the request.
   */
  private static PrecisionPoint A_POINT = new PrecisionPoint();

  private EditPartViewer viewer;
  private Point location;
  private NodeElement node;
  private ConnectionElement connection;
  private String newOffset;
  private boolean sourceReconnect;

  /**
   * Constructor for ReconnectEndpointCommand.
   * 
   * @param viewer the associated viewer
   * @param sourceReconnect true if it will reconnect the source anchor of the connection, or false if it will reconnect the
   *        target anchor.
   */
  public ReconnectEndpointCommand(EditPartViewer viewer, boolean sourceReconnect) {
    // The viewer is required up front because both edit parts are later looked up in its edit part
    // registry. A null viewer is logged and rejected at once.
    if (viewer == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_VIEWER_ERROR, PreviewMessages.ReconnectEndpointCommand_NullViewerErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.ReconnectEndpointCommand_NullViewerErrorMessage);
    }
    this.viewer = viewer;
    this.sourceReconnect = sourceReconnect;
  }

  /**
   * Sets the location of the reconnected anchor. A null location clears the anchor offset.
   * 
   * @param location the location of the pointer, relative to the figure owning the anchor.
   */
  public void setLocation(Point location) {
    // Null is accepted here; execute then stores a null offset instead of computing an anchor.
    this.location = location;
  }

  /**
   * Returns the associated viewer.
   * 
   * @return The associated viewer.
   */
  protected final EditPartViewer getViewer() {
    assert viewer != null;
    return viewer;
  }

  /**
   * Associates a node model with this command. The anchor associated to this node will be modified.
   * 
   * @param node a node model element.
   */
  public void setNode(NodeElement node) {
    if (node == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_ENDPOINT_ERROR, PreviewMessages.ReconnectEndpointCommand_NullEndpointErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.ReconnectEndpointCommand_NullEndpointErrorMessage);
    }
    this.node = node;
  }

  /**
   * Returns the associated node edit part.
   * 
   * @return The associated node edit part
   */
  protected final NodeEditPart getNodeEditPart() {
    // setNode rejects null, so the node is null only when setNode was never called. Execute then
    // fails here, before the model is touched.
    if (node == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_ENDPOINT_ERROR, PreviewMessages.ReconnectEndpointCommand_NullEndpointErrorMessage);
      throw new RuntimeException(PreviewMessages.ReconnectEndpointCommand_NullEndpointErrorMessage);
    }
    // The node must have an edit part registered in the viewer. With assertions disabled, a
    // missing entry yields a null edit part.
    assert getViewer().getEditPartRegistry().containsKey(node);
    return (NodeEditPart) getViewer().getEditPartRegistry().get(node);
  }

  /**
   * Associates a connection with this command. This is the connection whose anchor point will be modified.
   * 
   * @param connection the connection whose anchor will be modified.
   */
  public void setConnection(ConnectionElement connection) {
    if (connection == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_CONNECTION_ERROR, PreviewMessages.ReconnectEndpointCommand_NullConnectionErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.ReconnectEndpointCommand_NullConnectionErrorMessage);
    }
    this.connection = connection;
  }

  /**
   * Returns the associated connection edit part.
   * 
   * @return The associated connection edit part
   */
  protected final ConnectionEditPart getConnectionEditPart() {
    if (connection == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_CONNECTION_ERROR, PreviewMessages.ReconnectEndpointCommand_NullConnectionErrorMessage);
      throw new RuntimeException(PreviewMessages.ReconnectEndpointCommand_NullConnectionErrorMessage);
    }
    // The connection must have an edit part registered in the viewer. With assertions disabled, a
    // missing entry yields a null edit part.
    assert getViewer().getEditPartRegistry().containsKey(connection);
    return (ConnectionEditPart) getViewer().getEditPartRegistry().get(connection);
  }

  /**
   * Returns false.
   * 
   * @see org.eclipse.gef.commands.Command#canUndo()
   */
  public boolean canUndo() {
    // The previous anchor offset is never saved, so there is nothing to restore.
    return false;
  }

  /**
   * Executes the command. From the location and the associated node, the anchor to set is computed. This anchor is then
   * associated to the connection.
   * 
   * @see org.eclipse.gef.commands.Command#execute()
   */
  public void execute() {
    // Both edit parts are resolved before any model change, so a missing node or connection throws
    // while the model is still unchanged.
    NodeEditPart nodeEditPart = getNodeEditPart();
    ConnectionEditPart connectionEditPart = getConnectionEditPart();
    ConnectionElement model = (ConnectionElement) connectionEditPart.getModel();
    if (sourceReconnect) {
      // reconnect the source anchor
      if (location == null) {
        newOffset = null;
      } else {
        ReconnectRequest request = new ReconnectRequest("Reconnection source");
        A_POINT.setLocation(location);
        Connection connectionFigure = (Connection) connectionEditPart.getFigure();
        // The location is relative to the figure owning the current source anchor. It is
        // translated so the request carries absolute coordinates.
        connectionFigure.getSourceAnchor().getOwner().translateToAbsolute(A_POINT);
        request.setLocation(A_POINT);
        request.setTargetEditPart(nodeEditPart);
        request.setConnectionEditPart(connectionEditPart);
        // The cast requires the node edit part to return a FreeAnchor; any other anchor type
        // throws ClassCastException. The anchor's terminal string becomes the stored offset.
        FreeAnchor newAnchor = (FreeAnchor) nodeEditPart.getSourceConnectionAnchor(request);
        newOffset = newAnchor.getTerminal();
      }
      // set the new anchor offset on the model of the connection
      model.setSourceAnchorOffset(newOffset);
    } else {
      // reconnect the target anchor
      if (location == null) {
        newOffset = null;
      } else {
        ReconnectRequest request = new ReconnectRequest("Reconnection target");
        A_POINT.setLocation(location);
        Connection connectionFigure = (Connection) connectionEditPart.getFigure();
        // Same translation as for the source, but against the owner of the current target anchor.
        connectionFigure.getTargetAnchor().getOwner().translateToAbsolute(A_POINT);
        request.setLocation(A_POINT);
        request.setTargetEditPart(nodeEditPart);
        request.setConnectionEditPart(connectionEditPart);
        // The cast requires a FreeAnchor here as well; its terminal string becomes the target
        // offset.
        FreeAnchor newAnchor = (FreeAnchor) nodeEditPart.getTargetConnectionAnchor(request);
        newOffset = newAnchor.getTerminal();
      }
      // set the new anchor offset on the model of the connection
      model.setTargetAnchorOffset(newOffset);
    }
  }
}
