package ilog.views.eclipse.graphlayout.properties.sections;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Interface used to retrieve the title of the sections displayed in the
 * {@link GEFLayoutTabbedPropertySheetPage} depending on the current selection.
 */
public interface IFormTitleDisplayPolicy {
	/**
	 * Combines the given suggested <code>title</code> with the given
	 * workbench <code>part</code>.
	 * @param title the title of the selected tab
	 * @param part the selected part
	 * @return The new title.
	 */
	String getTitle(String title, IWorkbenchPart part);

}
