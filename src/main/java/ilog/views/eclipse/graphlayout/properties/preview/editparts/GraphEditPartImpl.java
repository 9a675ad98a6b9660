package ilog.views.eclipse.graphlayout.properties.preview.editparts;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.properties.preview.editpolicies.DiagramXYLayoutEditPolicyImpl;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.ModelElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * An editpart corresponding to the GraphElement.
 */
public class GraphEditPartImpl extends AbstractGraphicalEditPart
		implements PropertyChangeListener, IGrapherEditPart {

	/**
	 * Creates the figure for this editpart.
	 * 
	 * @return the figure.
	 */
	@Override
	protected IFigure createFigure() {
		// A freeform layer lets nodes sit at negative coordinates and grows to fit them. The
		// LayoutAnimator animates position changes after a layout.
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		layer.addLayoutListener(LayoutAnimator.getDefault());
		return layer;
	}

	/**
	 * Installs an editpolicy responsible for positioning the children on the
	 * {@link FreeformLayer}.
	 */
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new DiagramXYLayoutEditPolicyImpl());
	}

	/**
	 * Notifies this part that it's beign activated. Adds itself as a
	 * PropertyListener so that it will be updated when the model changes.
	 */
	@Override
	public void activate() {
		// The guard ensures the graph model gets only one listener registration per activation.
		if (!isActive())
			((ModelElement) getModel()).addPropertyChangeListener(this);
		super.activate();
	}

	/**
	 * Notifies this part that it's being deactivated. Removes itself as a
	 * PropertyListener.
	 */
	@Override
	public void deactivate() {
		if (isActive())
			((ModelElement) getModel()).removePropertyChangeListener(this);
		super.deactivate();
	}

	/**
	 * Indicates that this edit part is a top-level part.
	 * 
	 * @return true
	 */
	public boolean isTopLevel() {
		// This always returns true, because this part is the root of the preview's diagram.
		return true;
	}

	/**
	 * Called when the model fires a PropertyChangeEvent. This results in
	 * refresh being called.
	 * 
	 * @param evt
	 *            a PropertyChangeEvent.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	@Override
	protected List<NodeElement> getModelChildren() {
		// Only nodes are returned as children. Connections are built from each node's source and
		// target connection lists.
		return ((GraphElement) getModel()).getNodes();
	}
	
}
