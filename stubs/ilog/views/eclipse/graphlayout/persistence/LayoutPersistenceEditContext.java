// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.persistence.LayoutPersistenceEditContext, written from the
// plug-in's callers: the edit part whose layout parameters are asked about.
package ilog.views.eclipse.graphlayout.persistence;

import org.eclipse.gef.GraphicalEditPart;

/**
 * The edit part whose layout parameters are asked about.
 */
public class LayoutPersistenceEditContext {

    private final GraphicalEditPart editPart;

    /**
     * @param editPart The edit part.
     */
    public LayoutPersistenceEditContext(GraphicalEditPart editPart) {
        this.editPart = editPart;
    }
}
