package ilog.views.eclipse.graphlayout.properties.example;

import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.properties.preview.model.ModelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * The edit part of a {@link LabelElement}: a child of the diagram's edit part, placed by the
 * diagram's layout policy like a node, that tells the label layouts which node or link it belongs
 * to.
 */
public class LabelEditPart extends AbstractGraphicalEditPart
        implements ILabelEditPart, PropertyChangeListener {

    /**
     * Gives the edit part of the labeled node or link.
     * @return The edit part of the label's labeled model element.
     */
    public GraphicalEditPart getLabeledElement() {
        return (GraphicalEditPart) getViewer().getEditPartRegistry().get(getLabel().getLabeled());
    }

    @Override
    protected IFigure createFigure() {
        return new Label(getLabel().getText());
    }

    @Override
    protected void createEditPolicies() {
        // The diagram's layout policy gives the label its move policy.
    }

    @Override
    protected void refreshVisuals() {
        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
                                                              new Rectangle(getLabel().getConstraint()));
    }

    /**
     * Listens to the model while active.
     */
    @Override
    public void activate() {
        if (!isActive()) {
            ((ModelElement) getModel()).addPropertyChangeListener(this);
        }
        super.activate();
    }

    /**
     * Stops listening to the model.
     */
    @Override
    public void deactivate() {
        if (isActive()) {
            ((ModelElement) getModel()).removePropertyChangeListener(this);
        }
        super.deactivate();
    }

    /**
     * Shows a change of the model.
     * @param evt The change.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        refresh();
    }

    private LabelElement getLabel() {
        return (LabelElement) getModel();
    }
}
