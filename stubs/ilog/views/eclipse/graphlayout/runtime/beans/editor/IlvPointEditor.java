// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvPointEditor, written from the plug-in's
// callers: edits an IlvPoint as "x;y" localized text.
package ilog.views.eclipse.graphlayout.runtime.beans.editor;

import ilog.views.IlvPoint;
import ilog.views.util.beans.editor.IlvMultiNumberObjectPropertyEditor;

/**
 * A property editor for {@link IlvPoint} values: x and y.
 */
public class IlvPointEditor extends IlvMultiNumberObjectPropertyEditor {

    @Override
    protected float[] toNumbers(Object value) {
        IlvPoint p = (IlvPoint) value;
        return new float[] { p.x, p.y };
    }

    @Override
    protected Object fromNumbers(float[] numbers) {
        return new IlvPoint(numbers[0], numbers[1]);
    }

    @Override
    protected int getNumberCount() {
        return 2;
    }
}
