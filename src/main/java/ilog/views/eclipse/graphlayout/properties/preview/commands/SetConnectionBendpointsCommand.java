package ilog.views.eclipse.graphlayout.properties.preview.commands;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.draw2d.PrecisionRelativeBendpoint;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Bendpoint;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;

/**
 * This command allows to modify the bend points of a connection.
 */
public class SetConnectionBendpointsCommand extends Command {
  /**
   * Two scratch dimensions shared by every instance and reused for each bend point. They hold the
   * offsets from the source and target references.
   */
  private static PrecisionDimension A_DIMENSION1 = new PrecisionDimension();
  private static PrecisionDimension A_DIMENSION2 = new PrecisionDimension();
    
  private EditPartViewer viewer;
  private List<PrecisionPoint> bendpoints;
  private List<Bendpoint> newRoutingConstraint;
  private ConnectionElement connection;
  private PrecisionPoint sourceReference;
  private PrecisionPoint targetReference;

  public static final boolean USE_RELATIVE_BENDPOINTS = true; 
  
  /**
   * Constructor for SetConnectionBendpointsCommand.
   * 
   * @param viewer the associated viewer
   * @param connection the associated connection
   * @param bendPoints the list of bend points.
   */
  public SetConnectionBendpointsCommand(EditPartViewer viewer, ConnectionElement connection, List<PrecisionPoint> bendPoints) {
    super();
    if (viewer == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_VIEWER_ERROR, PreviewMessages.SetConnectionBendpointsCommand_NullViewerErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetConnectionBendpointsCommand_NullViewerErrorMessage);
    }
    if (connection == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_CONNECTION_ERROR, PreviewMessages.SetConnectionBendpointsCommand_NullConnectionErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetConnectionBendpointsCommand_NullConnectionErrorMessage);
    }
    this.viewer = viewer;
    this.connection = connection;
    // The list is kept as given, not copied. Execute reads whatever it contains at that time.
    this.bendpoints = bendPoints;
    // Without given reference points, bend points are stored relative to the centres of the
    // source and target nodes.
    sourceReference = new PrecisionPoint(connection.getSource().getConstraint().getCenter());
    targetReference = new PrecisionPoint(connection.getTarget().getConstraint().getCenter());
  }

  /**
   * Constructor for SetConnectionBendpointsCommand.
   * 
   * @param viewer the associated viewer
   * @param connection the associated connection
   * @param bendPoints the list of bend points.
   * @param sourceReferencePoint the reference point computed from the source node. Bend points are stored relative
   * to this point.
   * @param targetReferencePoint the reference point computed from the target node. Bend points are stored relative
   * to this point.
   */
  public SetConnectionBendpointsCommand(EditPartViewer viewer, ConnectionElement connection, List<PrecisionPoint> bendPoints, Point sourceReferencePoint, Point targetReferencePoint) {
    super();
    if (viewer == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_VIEWER_ERROR, PreviewMessages.SetConnectionBendpointsCommand_NullViewerErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetConnectionBendpointsCommand_NullViewerErrorMessage);
    }
    if (connection == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_CONNECTION_ERROR, PreviewMessages.SetConnectionBendpointsCommand_NullConnectionErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetConnectionBendpointsCommand_NullConnectionErrorMessage);
    }
    if (sourceReferencePoint == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_SOURCE_REFERENCE_ERROR, PreviewMessages.SetConnectionBendpointsCommand_NullSourceReferenceErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetConnectionBendpointsCommand_NullSourceReferenceErrorMessage);
    }
    if (targetReferencePoint == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_TARGET_REFERENCE_ERROR, PreviewMessages.SetConnectionBendpointsCommand_NullTargetReferenceErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetConnectionBendpointsCommand_NullTargetReferenceErrorMessage);
    }
    this.viewer = viewer;
    this.connection = connection;
    this.bendpoints = bendPoints;
    // The reference points are copied, so later changes to the caller's Points do not move the
    // stored offsets.
    sourceReference = new PrecisionPoint(sourceReferencePoint);
    targetReference = new PrecisionPoint(targetReferencePoint);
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
   * Returns the associated connection edit part.
   * 
   * @return The associated connection edit part
   */
  protected final ConnectionEditPart getConnectionEditPart() {
    assert connection != null;
    assert getViewer().getEditPartRegistry().containsKey(connection);
    return (ConnectionEditPart) getViewer().getEditPartRegistry().get(connection);
  }

  /**
   * Always returns false.
   * 
   * @see org.eclipse.gef.commands.Command#canUndo()
   */
  public boolean canUndo() {
    // The previous bend points are never saved, so there is nothing to restore.
    return false;
  }

  /**
   * Executes this command. List of bend points is transformed into a list of
   * {@link PrecisionRelativeBendpoint} then associated with the connection.
   * 
   * @see org.eclipse.gef.commands.Command#execute()
   */
  public void execute() {
    // A fresh list on every execute, so running it again replaces the constraint instead of
    // appending to it.
    newRoutingConstraint = new ArrayList<Bendpoint>();
    int size = bendpoints.size();
    for (int i = 0; i < size; i++) {
      PrecisionPoint bendpoint = bendpoints.get(i);
      // Each bend point is stored as two offsets. For example, bend point (50, 30) with source
      // reference (10, 10) gives (40, 20). With target reference (100, 0) it gives (-50, 30).
      A_DIMENSION1.preciseWidth = bendpoint.preciseX - sourceReference.preciseX;
      A_DIMENSION1.preciseHeight = bendpoint.preciseY - sourceReference.preciseY;
      A_DIMENSION2.preciseWidth = bendpoint.preciseX - targetReference.preciseX;
      A_DIMENSION2.preciseHeight = bendpoint.preciseY - targetReference.preciseY;
      // Each bend point gets its own bendpoint object, bound to the viewer and the connection
      // figure.
      PrecisionRelativeBendpoint prb = new PrecisionRelativeBendpoint(getViewer(), (Connection)getConnectionEditPart().getFigure());
      prb.setRelativeDimensions(A_DIMENSION1, A_DIMENSION2);
      newRoutingConstraint.add(prb);
    }
    // The whole new list is handed to the model. An empty input list passes an empty list.
    connection.setBendpoints(newRoutingConstraint);
  }
}
