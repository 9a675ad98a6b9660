/*
 * Tests, in the example window set up by ExampleWindowTestBase, that the global layout sections
 * build one editor control per layout parameter, keep those controls and the layout in step both
 * ways, and record each edit as a single undoable command on the window's command stack. Each test
 * finds a control through the section's tab folder and the property name its row carries. It fires
 * SWT events on that control directly and then checks the layout's values, the node bounds from
 * nodePlaces and the command stack. Where a step opens a modal dialog or message box, the checking
 * code is queued with asyncExec beforehand so that it runs inside that dialog's event loop.
 */
package ilog.views.eclipse.graphlayout.properties.sections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.IlvRect;
import ilog.views.eclipse.graphlayout.properties.example.ExampleWindowTestBase;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTLayoutCustomizer;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.factories.SimpleSWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvRectEditor;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.grid.IlvGridLayout;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;
import ilog.views.eclipse.graphlayout.runtime.link.shortlink.IlvShortLinkLayout;
import ilog.views.eclipse.graphlayout.runtime.random.IlvRandomLayout;
import ilog.views.eclipse.graphlayout.util.IMeasurementUnitConverter;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.jupiter.api.Test;

/**
 * The graph, link and label layout sections of the example window, driven through the parameter
 * controls their customizers build.
 */
class LayoutPropertySectionsTest extends ExampleWindowTestBase {

    @Test
    void graphLayoutSectionShowsATabPerGroupAfterTheControlTabAndTheFlowDirection() {
        List<String> tabs = new ArrayList<String>();
        for (CTabItem item : folder(section(GraphLayoutPropertySection.class)).getItems()) {
            tabs.add(item.getText());
        }
        // The order is fixed: the control section's tab comes first, then the default hierarchical
        // layout's parameter groups in the order its customizer lists them.
        assertEquals(List.of(LayoutSectionsMessages.GraphLayoutPropertySection_ControlSectionTitle,
                             "General", "Spacing", "Incremental"), tabs);
        // The combo shows the flow direction as a label, not as the number the layout stores.
        assertEquals("Top to bottom", ((CCombo) editor(GraphLayoutPropertySection.class, "flowDirection")).getText());
    }

    @Test
    void choosingAFlowDirectionRelaysTheDiagramAndOneUndoRestores() {
        // Node bounds before the change, compared once after the relayout and again after the
        // undo.
        List<Rectangle> places = nodePlaces();
        CCombo combo = (CCombo) editor(GraphLayoutPropertySection.class, "flowDirection");
        // CCombo.select sends no event, so the Selection event is fired by hand to make the
        // section write the value.
        combo.select(combo.indexOf("Left to right"));
        combo.notifyListeners(SWT.Selection, new Event());
        // 2 is what "Left to right" maps to, as the next test confirms by reading the label back
        // from the value 2.
        assertEquals(2, hierarchical().getFlowDirection());
        assertNotEquals(places, nodePlaces());
        window.getCommandStack().undo();
        // Undo brings back 8, the value the combo shows as "Top to bottom", and the earlier node
        // bounds.
        assertEquals(8, hierarchical().getFlowDirection());
        assertEquals(places, nodePlaces());
        // An empty undo stack after one undo shows that the value change and the relayout were one
        // command.
        assertFalse(window.getCommandStack().canUndo());
        // The combo follows the undo without any event from the test.
        assertEquals("Top to bottom", combo.getText());
    }

    @Test
    void aParameterChangedOnTheLayoutAppearsInItsControl() {
        // The value is set on the layout itself, with no widget event, so only the section's link
        // to the layout can update the combo.
        hierarchical().setFlowDirection(2);
        assertEquals("Left to right", ((CCombo) editor(GraphLayoutPropertySection.class, "flowDirection")).getText());
    }

    @Test
    void malformedRegionTextIsRefusedAndTheRegionKept() throws Exception {
        IlvRandomLayout random = new IlvRandomLayout();
        // Installing a random layout makes the section rebuild its rows for that layout, including
        // layoutRegion.
        window.getLayoutSource().setGraphLayout(random);
        // Copies the fields into a new rectangle, so the later comparison checks values even if
        // the layout reuses the object it returns.
        IlvRect region = new IlvRect(random.getLayoutRegion().x, random.getLayoutRegion().y,
                                     random.getLayoutRegion().width, random.getLayoutRegion().height);
        Text text = (Text) editor(GraphLayoutPropertySection.class, "layoutRegion");
        // This text is not four numbers, so the editor cannot parse it as a rectangle.
        text.setText("10;x;300");
        // Queued before the Enter event, because the refusal box runs its own event loop and only
        // queued code gets to close it.
        int[] refusals = closeNextMessageBox();
        Event enter = new Event();
        enter.data = "_test";
        text.notifyListeners(SWT.DefaultSelection, enter);
        // Exactly one refusal box opened and was closed.
        assertEquals(1, refusals[0]);
        assertEquals(region, random.getLayoutRegion());
        // A refused value leaves no command behind.
        assertFalse(window.getCommandStack().canUndo());
    }

    @Test
    void theRegionShowsAsNumbersAndValidTextSetsItAsOneCommand() {
        IlvRandomLayout random = new IlvRandomLayout();
        window.getLayoutSource().setGraphLayout(random);
        // The editor joins the four numbers with IlvRectEditor's localized separator, so the test
        // builds its texts with the same character.
        String separator = String.valueOf(new IlvRectEditor().getLocalizedSeparator());
        Text text = (Text) editor(GraphLayoutPropertySection.class, "layoutRegion");
        // The random layout's initial region, 0, 0, 400 by 300, shows as plain integers.
        assertEquals(String.join(separator, "0", "0", "400", "300"), text.getText());
        text.setText(String.join(separator, "10", "20", "300", "200"));
        Event enter = new Event();
        enter.data = "_test";
        text.notifyListeners(SWT.DefaultSelection, enter);
        assertEquals(new IlvRect(10, 20, 300, 200), random.getLayoutRegion());
        Rectangle region = new Rectangle(10, 20, 300, 200);
        // The union equals the region only when the node lies inside it; for example, a node at x
        // 5 would stretch the union to start at 5.
        for (Rectangle place : nodePlaces()) {
            assertEquals(region, region.getUnion(place), place.toString());
        }
        window.getCommandStack().undo();
        // One undo restores the initial region, and the empty stack shows the edit was a single
        // command.
        assertEquals(new IlvRect(0, 0, 400, 300), random.getLayoutRegion());
        assertFalse(window.getCommandStack().canUndo());
    }

    @Test
    void linkAndLabelSectionsShowTheirLayoutsParameters() {
        IlvShortLinkLayout links = new IlvShortLinkLayout();
        // Style 4 is the value the combo must show as "Direct".
        links.setGlobalLinkStyle(4);
        window.getLayoutSource().setLinkLayout(links);
        assertEquals("Direct", ((CCombo) editor(LinkLayoutPropertySection.class, "globalLinkStyle")).getText());
        Spinner offset = (Spinner) editor(LabelLayoutPropertySection.class, "labelOffset");
        // The spinner holds the value scaled by ten to the power of its digits: 5000 with 3 digits
        // reads as 5.000.
        assertEquals(5000, offset.getSelection());
        assertEquals(3, offset.getDigits());
    }

    @Test
    void theSubLayoutDialogEditsACopyAndOkAppliesItAsOneCommand() {
        IlvRandomLayout random = new IlvRandomLayout();
        window.getLayoutSource().setGraphLayout(random);
        IlvShortLinkLayout original = (IlvShortLinkLayout) random.getLinkShapingLayout();
        // The default sub-layout starts at style 2, so the change to 4 made in the dialog can be
        // seen.
        assertEquals(2, original.getGlobalLinkStyle());
        // Runs in the dialog's event loop: notes where the link style editor shows, chooses direct
        // links, then OK; closes the dialog anyway.
        Display display = window.getShell().getDisplay();
        // Filled by the queued code: the combo's area mapped into form coordinates, the form's
        // bounds, and its parent's client area.
        org.eclipse.swt.graphics.Rectangle[] shown = new org.eclipse.swt.graphics.Rectangle[3];
        display.asyncExec(() -> {
            // The dialog shell is the one whose data is a JFace Dialog; get() throws if no such
            // shell is open.
            Shell dialog = Arrays.stream(display.getShells()).filter(s -> s.getData() instanceof Dialog).findFirst().get();
            try {
                CCombo combo = (CCombo) editor(dialog, "globalLinkStyle");
                Control form = combo;
                // Walks up from the combo to the enclosing Form, so the combo's position is
                // measured against the form.
                while (!(form instanceof Form)) {
                    form = form.getParent();
                }
                // Null when the combo is hidden; the later isEmpty check then fails.
                shown[0] = combo.isVisible() ? display.map(combo, form, combo.getClientArea()) : null;
                shown[1] = form.getBounds();
                shown[2] = form.getParent().getClientArea();
                combo.select(combo.indexOf("Direct"));
                combo.notifyListeners(SWT.Selection, new Event());
                // JFace stores each button's id as its data, so OK is found by OK_ID.
                find(dialog, Button.class, b -> Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData()))
                    .notifyListeners(SWT.Selection, new Event());
            } finally {
                // Closing only when OK has not already disposed the dialog still ends the modal
                // loop if an earlier step threw.
                if (!dialog.isDisposed()) {
                    dialog.close();
                }
            }
        });
        // Clicking the sub-layout row's button opens the dialog, and this call returns only after
        // the dialog closes.
        editor(GraphLayoutPropertySection.class, "linkShapingLayout").notifyListeners(SWT.Selection, new Event());
        // The form must fill its parent's client area exactly.
        assertEquals(shown[2], shown[1]);
        assertFalse(shown[0].isEmpty());
        // Intersecting with the form's own area leaves the combo's rectangle unchanged only if
        // none of it lies outside the form.
        assertEquals(shown[0], shown[0].intersection(new org.eclipse.swt.graphics.Rectangle(0, 0, shown[1].width, shown[1].height)));
        IlvGraphLayout edited = random.getLinkShapingLayout();
        // OK installs an edited copy, so the original object keeps style 2.
        assertNotSame(original, edited);
        assertEquals(4, ((IlvShortLinkLayout) edited).getGlobalLinkStyle());
        assertEquals(2, original.getGlobalLinkStyle());
        window.getCommandStack().undo();
        // Undo puts back the original object itself, not an equal copy.
        assertSame(original, random.getLinkShapingLayout());
        assertFalse(window.getCommandStack().canUndo());
    }

    @Test
    void aNullSubLayoutStillGetsItsRow() {
        IlvRandomLayout random = new IlvRandomLayout();
        random.setLinkShapingLayout(null);
        window.getLayoutSource().setGraphLayout(random);
        // A control carrying the property name shows that the row exists even though the value is
        // null.
        assertNotNull(find(folder(section(GraphLayoutPropertySection.class)), Control.class,
                           c -> "linkShapingLayout".equals(propertyName(c))));
        assertNull(editor(GraphLayoutPropertySection.class, "linkShapingLayout"));
    }

    @Test
    void aCustomizerGivenAConfigurationFileShowsThatFile() throws Exception {
        TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();
        Composite parent = new Composite(window.getShell(), SWT.NONE);
        // Builds a customizer outside any section, on a grid layout, with a configuration file
        // next to this class as its third argument.
        SWTLayoutCustomizer customizer = new SWTLayoutCustomizer(new IlvGridLayout(), 1,
                                                                 getClass().getResource("grid-nodes-per-row.xml")) {
            @Override
            protected SWTCustomizerFactory createSWTFactory(Composite composite) {
                // The overridden factory gives the customizer the section's part and the test's
                // widget factory.
                return new SimpleSWTCustomizerFactory(section(GraphLayoutPropertySection.class).getPart(), composite, factory, null);
            }
        };
        customizer.setParent(parent);
        // A row for maxNumberOfNodesPerRow and none for horizontalGridOffset shows that the file,
        // not the layout's full property list, picked the rows.
        assertNotNull(editor(parent, "maxNumberOfNodesPerRow"));
        assertNull(editor(parent, "horizontalGridOffset"));
        // The test created this widget factory, so it disposes it.
        factory.dispose();
    }

    @Test
    void aPropertyHiddenByTheFilterGetsNoControl() {
        GraphLayoutPropertySection section = section(GraphLayoutPropertySection.class);
        // A filter result of true hides the property. The filter is set before the layout is
        // installed, so the rebuild applies it.
        section.setPropertyFilter((parts, layout, pd) -> pd.getName().equals("horizontalNodeOffset"));
        window.getLayoutSource().setGraphLayout(new IlvHierarchicalLayout());
        assertNull(editor(GraphLayoutPropertySection.class, "horizontalNodeOffset"));
        assertNotNull(editor(GraphLayoutPropertySection.class, "verticalNodeOffset"));
    }

    @Test
    void aDefaultValueShowsBoldAndSetDefaultRestoresIt() {
        Spinner spinner = (Spinner) editor(GraphLayoutPropertySection.class, "horizontalNodeOffset");
        // A bold font marks a value equal to the layout's default.
        assertTrue(bold(spinner));
        // 50 differs from the default of 30 that the reset below restores.
        hierarchical().setHorizontalNodeOffset(50);
        assertFalse(bold(spinner));
        Event activate = new Event();
        activate.data = "_test";
        // The hyperlink on the property's row is its set-default action.
        find(folder(section(GraphLayoutPropertySection.class)), ImageHyperlink.class,
             h -> "horizontalNodeOffset".equals(propertyName(h))).notifyListeners(SWT.DefaultSelection, activate);
        assertEquals(30, hierarchical().getHorizontalNodeOffset());
        assertTrue(bold(spinner));
    }

    @Test
    void aLengthShowsInTheChosenUnitAndIsWrittenBackInDiagramUnits() {
        GraphLayoutPropertySection section = new GraphLayoutPropertySection() {
            {
                PreferenceStore store = new PreferenceStore();
                store.setDefault("unit", 0);
                setPreferenceStore(store);
            }

            @Override
            protected String getMeasurementUnitProperty() {
                // Names "unit" as the key in that store that holds the chosen measurement unit.
                return "unit";
            }
        };
        // Registered for unit 0, the store's default. It doubles lengths for display and halves
        // them when writing back.
        section.setMeasurementUnitConverter(0, new IMeasurementUnitConverter() {
            @Override
            public Object diagramUnitToMeasurementUnit(IWorkbenchPart part, Class layoutClass,
                                                       PropertyDescriptor property, Object value) {
                return scale(value, 2);
            }

            @Override
            public Object measurementUnitToDiagramUnit(IWorkbenchPart part, Class layoutClass,
                                                       PropertyDescriptor property, Object value) {
                return scale(value, 0.5);
            }
        });
        TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();
        Composite parent = new Composite(window.getShell(), SWT.NONE);
        // The page hands out the test's factory, so all of the section's controls come from it.
        section.createControls(parent, new TabbedPropertySheetPage(() -> "test") {
            @Override
            public TabbedPropertySheetWidgetFactory getWidgetFactory() {
                return factory;
            }
        });
        // A bare part is enough for setInput. The selection is the diagram part, so the section
        // reads the window's layouts.
        section.setInput(new WorkbenchPart() {
            @Override
            public void createPartControl(Composite c) {}

            @Override
            public void setFocus() {}
        }, new StructuredSelection(window.getDiagramPart()));
        Spinner spinner = (Spinner) editor(folder(section), "horizontalNodeOffset");
        // The default of 30 diagram units doubles to 60 in the chosen unit, which the spinner
        // holds as 60000.
        assertEquals(60000, spinner.getSelection());
        spinner.setSelection(80000);
        // A spinner's own events write after a delay; "_test" events write at once.
        Event changed = new Event();
        changed.data = "_test";
        spinner.notifyListeners(SWT.Selection, changed);
        // 80000 stands for 80 in the chosen unit, which halves to 40 diagram units.
        assertEquals(40, hierarchical().getHorizontalNodeOffset());
        // The section and factory were made here, so the test disposes both.
        section.dispose();
        factory.dispose();
    }

    // Keeps the number's type: the factory converts floats and doubles (its spinner bounds).
    private static Object scale(Object value, double factor) {
        double scaled = ((Number) value).doubleValue() * factor;
        // For example, Float 30 times 2 gives Float 60, while an Integer or Double comes back as a
        // Double.
        return value instanceof Float ? (Object) (float) scaled : (Object) scaled;
    }

    // Closes the message box the factory opens next, from inside its event loop, and counts it.
    private static int[] closeNextMessageBox() throws ReflectiveOperationException {
        // A one-element array lets the queued lambda raise the count that the caller reads after
        // the Enter event.
        int[] count = { 0 };
        Display display = Display.getCurrent();
        // Reflection reaches Display's getModalDialog method and MessageBox's native handle field.
        Method modalDialog = Display.class.getDeclaredMethod("getModalDialog");
        modalDialog.setAccessible(true);
        Field handle = MessageBox.class.getDeclaredField("handle");
        handle.setAccessible(true);
        display.asyncExec(() -> {
            try {
                // Runs once, on the next pass of whatever event loop is running. If no message box
                // is modal then, nothing is counted or closed.
                Object box = modalDialog.invoke(display);
                if (box instanceof MessageBox) {
                    count[0]++;
                    // Emits the GTK "close" signal on the box's native handle, with a
                    // null-terminated name, which ends the box's loop.
                    OS.g_signal_emit_by_name(handle.getLong(box), "close\0".getBytes());
                }
            } catch (ReflectiveOperationException e) {
                // Reflection failures become an unchecked exception thrown inside the runnable.
                throw new IllegalStateException(e);
            }
        });
        return count;
    }

    private IlvHierarchicalLayout hierarchical() {
        // The cast holds only while the graph layout is hierarchical, as it is when the window
        // starts.
        return (IlvHierarchicalLayout) window.getLayoutSource().getGraphLayout();
    }

    private static CTabFolder folder(AbstractLayoutGlobalPropertySection section) {
        // The control section's form sits directly in the tab folder that also holds the group
        // tabs.
        return (CTabFolder) section.getLayoutControlSection().getForm().getParent();
    }

    private Control editor(Class<? extends AbstractLayoutGlobalPropertySection> type, String property) {
        return editor(folder(section(type)), property);
    }

    // The editor of a property in the rows its customizer built under a control, or null.
    private static Control editor(Control root, String property) {
        return editor(root, property, Composite.class::isInstance);
    }

    private static boolean bold(Control control) {
        // Only the first FontData is read, and its bold bit decides the result.
        return (control.getFont().getFontData()[0].getStyle() & SWT.BOLD) != 0;
    }
}
