// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutSimpleEditContext, written from the plug-in's callers:
// an edit context made of one edit part.
package ilog.views.eclipse.graphlayout.util;

import java.util.Collections;

import org.eclipse.gef.GraphicalEditPart;

/**
 * An edit context made of one edit part.
 */
public class LayoutSimpleEditContext extends LayoutEditContext {

    /**
     * @param editPart The edit part.
     */
    public LayoutSimpleEditContext(GraphicalEditPart editPart) {
        super(Collections.singleton(editPart));
    }
}
