package ilog.views.eclipse.graphlayout.properties.example;

import ilog.views.eclipse.graphlayout.properties.filters.GraphLayoutConnectionPropertySectionFilter;
import ilog.views.eclipse.graphlayout.properties.filters.GraphLayoutNodePropertySectionFilter;
import ilog.views.eclipse.graphlayout.properties.filters.LabelLayoutConnectionLabelPropertySectionFilter;
import ilog.views.eclipse.graphlayout.properties.filters.LabelLayoutNodeLabelPropertySectionFilter;
import ilog.views.eclipse.graphlayout.properties.filters.LayoutPropertySectionFilter;
import ilog.views.eclipse.graphlayout.properties.sections.GraphLayoutConnectionPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.GraphLayoutNodePropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.GraphLayoutPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.LabelLayoutConnectionLabelPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.LabelLayoutNodeLabelPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.LabelLayoutPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.LinkLayoutPropertySection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Plays the Tabbed Properties view for the plug-in's sections: each section of {@link #SECTIONS}
 * has its own tab, shown while its filter selects every element of the viewer's selection (and
 * the selection has no more elements than the section accepts). A section's controls are created
 * the first time it is shown; on every selection change a shown section gets
 * <code>setInput</code> and <code>refresh</code>. A {@link TabbedPropertySheetPage} gives the
 * sections their widget factory.
 */
public class PropertiesPane {

    /**
     * The sections and their filters, in tab order: tab title, section class, filter class, and
     * the most elements the section accepts (-1 for any number).
     */
    private static final Row[] SECTIONS = {
        new Row("Graph Layout", GraphLayoutPropertySection.class, LayoutPropertySectionFilter.class, 1),
        new Row("Link Layout", LinkLayoutPropertySection.class, LayoutPropertySectionFilter.class, 1),
        new Row("Label Layout", LabelLayoutPropertySection.class, LayoutPropertySectionFilter.class, 1),
        new Row("Node Parameters", GraphLayoutNodePropertySection.class, GraphLayoutNodePropertySectionFilter.class, -1),
        new Row("Link Parameters", GraphLayoutConnectionPropertySection.class, GraphLayoutConnectionPropertySectionFilter.class, -1),
        new Row("Node Label Parameters", LabelLayoutNodeLabelPropertySection.class, LabelLayoutNodeLabelPropertySectionFilter.class, -1),
        new Row("Link Label Parameters", LabelLayoutConnectionLabelPropertySection.class, LabelLayoutConnectionLabelPropertySectionFilter.class, -1),
    };

    private final CTabFolder folder;

    private final Page page = new Page();

    private final List<Tab> tabs = new ArrayList<Tab>();

    /**
     * Creates the pane, without tabs until the first selection.
     * @param parent The parent of the pane's tab folder.
     * @throws ReflectiveOperationException If a filter cannot be created.
     */
    public PropertiesPane(Composite parent)
            throws ReflectiveOperationException {
        folder = new CTabFolder(parent, SWT.BORDER);
        for (Row row : SECTIONS) {
            tabs.add(new Tab(row, (IFilter) row.filter.getDeclaredConstructor().newInstance()));
        }
    }

    /**
     * Gives the pane's control.
     * @return The tab folder.
     */
    public CTabFolder getControl() {
        return folder;
    }

    /**
     * Gives the widget factory the sections are created with.
     * @return The widget factory.
     */
    public TabbedPropertySheetWidgetFactory getWidgetFactory() {
        return page.getWidgetFactory();
    }

    /**
     * Shows the tabs of the sections that apply to a selection and gives them the selection.
     * @param part The workbench part that holds the viewer.
     * @param selection The viewer's selection.
     * @throws ReflectiveOperationException If a section cannot be created.
     */
    public void selectionChanged(IWorkbenchPart part, IStructuredSelection selection)
            throws ReflectiveOperationException {
        int index = 0;
        for (Tab tab : tabs) {
            if (tab.applies(selection)) {
                if (tab.section == null) {
                    tab.section = (ISection) tab.row.section.getDeclaredConstructor().newInstance();
                    tab.composite = page.getWidgetFactory().createComposite(folder);
                    tab.composite.setLayout(new FillLayout());
                    tab.section.createControls(tab.composite, page);
                }
                if (tab.item == null) {
                    tab.item = new CTabItem(folder, SWT.NONE, index);
                    tab.item.setText(tab.row.title);
                    tab.item.setControl(tab.composite);
                }
                tab.section.setInput(part, selection);
                tab.section.refresh();
                index++;
            } else if (tab.item != null) {
                tab.item.dispose();
                tab.item = null;
                tab.composite.setVisible(false);
            }
        }
        if (folder.getSelection() == null && folder.getItemCount() > 0) {
            folder.setSelection(0);
        }
    }

    /**
     * Gives the sections whose tabs are shown, in tab order.
     * @return The shown sections.
     */
    public List<ISection> getShownSections() {
        List<ISection> shown = new ArrayList<ISection>();
        for (Tab tab : tabs) {
            if (tab.item != null) {
                shown.add(tab.section);
            }
        }
        return shown;
    }

    /**
     * Disposes the sections and the widget factory.
     */
    public void dispose() {
        for (Tab tab : tabs) {
            if (tab.section != null) {
                tab.section.dispose();
            }
        }
        page.getWidgetFactory().dispose();
    }

    /**
     * A row of the table of sections.
     */
    private static class Row {
        final String title;
        final Class<?> section;
        final Class<?> filter;
        final int enablesFor;

        Row(String title, Class<?> section, Class<?> filter, int enablesFor) {
            this.title = title;
            this.section = section;
            this.filter = filter;
            this.enablesFor = enablesFor;
        }
    }

    /**
     * A section with its tab, created when first shown.
     */
    private static class Tab {
        final Row row;
        final IFilter filter;
        ISection section;
        Composite composite;
        CTabItem item;

        Tab(Row row, IFilter filter) {
            this.row = row;
            this.filter = filter;
        }

        boolean applies(IStructuredSelection selection) {
            if (selection.isEmpty() || (row.enablesFor >= 0 && selection.size() > row.enablesFor)) {
                return false;
            }
            for (Object element : selection.toList()) {
                if (!filter.select(element)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * The page the sections are created with; it gives its own widget factory, since it has no
     * page site.
     */
    private static class Page extends TabbedPropertySheetPage {
        private final TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();

        Page() {
            super(() -> "ilog.views.eclipse.graphlayout.properties.example");
        }

        @Override
        public TabbedPropertySheetWidgetFactory getWidgetFactory() {
            return factory;
        }
    }
}
