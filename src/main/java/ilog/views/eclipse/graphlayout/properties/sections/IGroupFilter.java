package ilog.views.eclipse.graphlayout.properties.sections;

import java.util.Set;

import org.eclipse.gef.GraphicalEditPart;

/**
 * An interface for filtering property groups that should be hidden from the sections of the {@link GEFLayoutTabbedPropertySheetPage}.
 */
public interface IGroupFilter {

	/**
	 * Returns <code>true</code> if the given group of the given layout should be hidden in the current selection.
	 * @param selectedParts the set of selected <code>GraphicalEditPart</code> instances for which the section is displayed
	 * @param layout the {@link IlvGraphLayout} (of any type) for which the decision of hiding a group is checked
	 * @param group the potentially visible group provided by the layout
	 * @return <code>true</code> if the group should not be visible in the {@link GEFLayoutTabbedPropertySheetPage}, false otherwise
	 */
	public boolean hide(Set<? extends GraphicalEditPart> selectedParts, Object layout, String group);
}
