package ilog.views.eclipse.graphlayout.properties.preview.commands;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * This command is used to modify the position and size of a node. When a node is moved inside a layout area, its layout constraint is modified.
 */
public class SetNodeLayoutConstraintCommand extends Command {

  /**
   * Both fields are set only through setters that reject null, so either is null only when its
   * setter was never called.
   */
  private Rectangle newConstraint;
  private NodeElement node;

  /**
   * @see org.eclipse.gef.commands.Command#execute()
   */
  public void execute() {
    // The node is checked here because setNode may never have been called. The constraint is
    // passed on without a check.
    if (node == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_NODE_ERROR, PreviewMessages.SetNodeLayoutConstraintCommand_NullNodeErrorMessage);
      throw new RuntimeException(PreviewMessages.SetNodeLayoutConstraintCommand_NullNodeErrorMessage);
    }
    node.setConstraint(newConstraint);
  }

  /**
   * Always returns false.
   * 
   * @see org.eclipse.gef.commands.Command#canUndo()
   */
  public boolean canUndo() {
    // The previous constraint is never kept, so there is nothing to restore.
    return false;
  }

  /**
   * Sets the new computed constraint for this node.
   * 
   * @param rectangle a constraint. Rectangle is the kind of constraint used in layouts.
   */
  public void setNewConstraint(Rectangle rectangle) {
    if (rectangle == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_LAYOUT_CONSTRAINT_ERROR, PreviewMessages.SetNodeLayoutConstraintCommand_NullConstraintErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetNodeLayoutConstraintCommand_NullConstraintErrorMessage);
    }
    // The rectangle is kept as given, not copied. Changes the caller makes before execute alter
    // what is applied.
    newConstraint = rectangle;
  }

  /**
   * Defines the node for which the constraint will be updated.
   * 
   * @param node a node element
   */
  public void setNode(NodeElement node) {
    if (node == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PREVIEW_NULL_NODE_ERROR, PreviewMessages.SetNodeLayoutConstraintCommand_NullNodeErrorMessage);
      throw new IllegalArgumentException(PreviewMessages.SetNodeLayoutConstraintCommand_NullNodeErrorMessage);
    }
    this.node = node;
  }

}
