// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.commands.PerformLayoutCommand, written from the plug-in's
// callers: runs the layouts of a layout source on its diagram as one undoable command.
package ilog.views.eclipse.graphlayout.commands;

import ilog.views.eclipse.graphlayout.GraphModel;
import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayoutException;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import org.eclipse.gef.commands.Command;

/**
 * Runs the graph (0), link (1) or label (2) layout of a layout source, or all three in that order
 * (-1), on the source's diagram. Undo puts back what the layouts moved.
 */
public class PerformLayoutCommand extends Command {

    private final ILayoutSource source;
    private final int layoutType;
    private GraphModel model;

    /**
     * @param source The layout source.
     * @param layoutType 0 graph, 1 link, 2 label layout, -1 all of them.
     */
    public PerformLayoutCommand(ILayoutSource source, int layoutType) {
        super("Perform Layout"); //$NON-NLS-1$
        this.source = source;
        this.layoutType = layoutType;
    }

    /**
     * Runs the layouts of the type that the source has; a missing one is skipped.
     */
    @Override
    public void execute() {
        model = new GraphModel((IGrapherEditPart) source.getEditPart(), true);
        try {
            if (layoutType == 0 || layoutType == -1) {
                run(source.getGraphLayout());
            }
            if (layoutType == 1 || layoutType == -1) {
                run(source.getLinkLayout());
            }
            if ((layoutType == 2 || layoutType == -1) && source.getLabelLayout() != null) {
                IlvLabelLayout layout = source.getLabelLayout();
                layout.attach(model);
                try {
                    layout.performLayout();
                } finally {
                    layout.detach();
                }
            }
        } catch (IlvGraphLayoutException e) {
            throw new IllegalStateException(e);
        }
    }

    private void run(IlvGraphLayout layout) throws IlvGraphLayoutException {
        if (layout == null) {
            return;
        }
        layout.attach(model);
        try {
            layout.performLayout();
        } finally {
            layout.detach();
        }
    }

    @Override
    public void undo() {
        model.undo();
    }

    @Override
    public void redo() {
        model.redo();
    }

    @Override
    public void dispose() {
        if (model != null) {
            model.dispose();
        }
    }
}
