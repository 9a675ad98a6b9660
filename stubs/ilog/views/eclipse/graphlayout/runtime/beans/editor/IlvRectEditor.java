// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvRectEditor, written from the plug-in's
// callers: edits an IlvRect as "x;y;width;height" localized text.
package ilog.views.eclipse.graphlayout.runtime.beans.editor;

import ilog.views.IlvRect;
import ilog.views.util.beans.editor.IlvMultiNumberObjectPropertyEditor;

/**
 * A property editor for {@link IlvRect} values: x, y, width and height.
 */
public class IlvRectEditor extends IlvMultiNumberObjectPropertyEditor {

    @Override
    protected float[] toNumbers(Object value) {
        IlvRect r = (IlvRect) value;
        return new float[] { r.x, r.y, r.width, r.height };
    }

    @Override
    protected Object fromNumbers(float[] numbers) {
        return new IlvRect(numbers[0], numbers[1], numbers[2], numbers[3]);
    }

    @Override
    protected int getNumberCount() {
        return 4;
    }
}
