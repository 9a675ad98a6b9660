package ilog.views.eclipse.graphlayout.properties.sections;

import java.beans.PropertyDescriptor;
import java.util.Set;

import org.eclipse.gef.GraphicalEditPart;

/**
 * Interface used to filter properties of the {@link IlvGraphLayout} configurations available in the various sections
 * offered by the {@link GEFLayoutTabbedPropertySheetPage} view
 */
public interface IPropertyFilter {

	/**
	 * Tests whether or not the specified layout property should be hidden in the customizer UI.
	 * @param selectedParts the set of selected GraphicalEditPart / ConnectionEditPart from which the layout property is accessed
	 * @param layout the IlvGraphLayout on which the property is tested
	 * @param pd the PropertyDescriptor for the property
	 * @return <code>true</code if the property is hidden in the current selection, <code>false</code> otherwise
	 */
	boolean hide(Set<? extends GraphicalEditPart> selectedParts, Object layout, PropertyDescriptor pd);
}
