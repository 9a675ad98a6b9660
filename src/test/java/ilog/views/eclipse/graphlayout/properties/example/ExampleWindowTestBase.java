package ilog.views.eclipse.graphlayout.properties.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.customizer.internal.IlvCustomizerAttributes;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Opens an example window before each test and closes it after, and finds the parts, sections and
 * widgets the tests drive in it.
 */
public abstract class ExampleWindowTestBase {

    /** The window of the running test. */
    protected ExampleWindow window;

    @BeforeEach
    protected void open() throws Exception {
        window = ExampleWindow.open();
    }

    @AfterEach
    protected void close() {
        window.close();
    }

    /** The edit part of a model element. */
    protected GraphicalEditPart part(Object model) {
        return (GraphicalEditPart) window.getViewer().getEditPartRegistry().get(model);
    }

    /** Selects the edit parts of the elements in the diagram. */
    protected void select(Object... elements) {
        List<Object> parts = new ArrayList<Object>();
        for (Object element : elements) {
            parts.add(part(element));
        }
        window.getViewer().setSelection(new StructuredSelection(parts));
    }

    /** The first shown section of a type. */
    protected <T> T section(Class<T> type) {
        return type.cast(window.getShownSections().stream().filter(type::isInstance).findFirst().get());
    }

    /** The bounds of the diagram's nodes. */
    protected List<Rectangle> nodePlaces() {
        List<Rectangle> places = new ArrayList<Rectangle>();
        for (NodeElement node : window.getDiagram().getNodes()) {
            places.add(node.getConstraint().getCopy());
        }
        return places;
    }

    /** The points of a link's figure, after the window is laid out. */
    protected PointList linkPoints(Object link) {
        window.validate();
        return ((PolylineConnection) part(link).getFigure()).getPoints();
    }

    /** Asserts that every segment is horizontal or vertical, within a pixel. */
    protected static void assertOrthogonal(PointList points) {
        for (int i = 1; i < points.size(); i++) {
            assertTrue(Math.abs(points.getPoint(i).x - points.getPoint(i - 1).x) <= 1
                       || Math.abs(points.getPoint(i).y - points.getPoint(i - 1).y) <= 1);
        }
    }

    /**
     * The editor of a property in the rows its customizer built under a control, taken from the
     * first control tagged with the property that passes the test, or null.
     */
    protected static Control editor(Control root, String property, Predicate<Control> test) {
        Control row = find(root, Control.class, c -> property.equals(propertyName(c)) && test.test(c));
        return row == null ? null
            : (Control) ((IlvCustomizerPropertyAttributes) row.getData(IlvCustomizerAttributes.COMPONENT_ATTRIBUTE_KEY))
                  .getEditorComponent();
    }

    /** The property a customizer tagged a control with, or null. */
    protected static String propertyName(Control control) {
        Object attributes = control.getData(IlvCustomizerAttributes.COMPONENT_ATTRIBUTE_KEY);
        return attributes instanceof IlvCustomizerPropertyAttributes
            ? ((IlvCustomizerPropertyAttributes) attributes).getPropertyName() : null;
    }

    /** The first control of a type passing the test, the given one or below it, or null. */
    protected static <T> T find(Control control, Class<T> type, Predicate<T> test) {
        if (type.isInstance(control) && test.test(type.cast(control))) {
            return type.cast(control);
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
