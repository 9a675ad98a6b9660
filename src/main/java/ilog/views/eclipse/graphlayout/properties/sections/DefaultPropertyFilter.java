package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.GraphLayoutPlugin;
import ilog.views.eclipse.graphlayout.persistence.LayoutPersistenceEditContext;
import ilog.views.eclipse.graphlayout.persistence.LayoutPersistenceInfo;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Default implementation of the {@link IPropertyFilter} interface used to filter properties displayed in
 * {@link AbstractLayoutPropertySection} customizers.
 */
public class DefaultPropertyFilter implements IPropertyFilter {

	/**
	 * The {@link AbstractLayoutPropertySection} for which this property filter works.
	 */
	private AbstractLayoutPropertySection section;

	/**
	 * Creates a {@link DefaultPropertyFilter} instance working for the given <code>section</code>.
	 */
	public DefaultPropertyFilter(AbstractLayoutPropertySection section) {
		// The section is kept so that isHiddenProperty can branch on its concrete type.
		this.section = section;
	}

	/**
	 * Returns the {@link AbstractLayoutPropertySection} for which this property filter works.
	 */
	public final AbstractLayoutPropertySection getSection() {
		// Final, so subclasses overriding isHiddenProperty always see the section passed to the
		// constructor.
		return section;
	}

	/**
	 * Returns <code>true</code> if the specified layout property should be hidden in the customizer UI. This method
	 * checks if the layout property under consideration is a layout-type-dependent property and takes the appropriate
	 * decision.
	 * @param src the connected layout source
	 * @param layout the IlvGraphLayout on which the property is tested
	 * @param pd the PropertyDescriptor for the property
	 * @return <code>true</code> if the property is hidden in the current section, <code>false</code> otherwise
	 */
	protected boolean isHiddenProperty(ILayoutSource src, Object layout, PropertyDescriptor pd) {
		// Hide the recursiveLayoutMode property for the hierarchical layout:
		if (layout instanceof IlvHierarchicalLayout && "recursiveLayoutMode".equals(pd.getName())) { //$NON-NLS-1$
			return true;
		}
		// For a link-layout section with a hierarchical layout, only incrementalMode and
		// globalIncrementalNodeMovementMode are hidden. The other node movement modes stay visible
		// there.
		if (getSection() instanceof LinkLayoutPropertySection && layout instanceof IlvHierarchicalLayout) {
			if ("incrementalMode".equals(pd.getName()) || "globalIncrementalNodeMovementMode".equals(pd.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		} else if (getSection() instanceof GraphLayoutNodePropertySection && layout == src.getLinkLayout()) {
			// Hide all the properties related to the node movement
			// modes of the hierarchical layout:
			if (layout instanceof IlvHierarchicalLayout) {
				// The suffix test also matches globalIncrementalNodeMovementMode, so this branch
				// hides a wider set of properties than the link-layout branch above.
				if ("incrementalMode".equals(pd.getName()) || pd.getName().endsWith("NodeMovementMode")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					return true;
				}
			}
		}

		// Otherwise, do not hide the property:
		return false;
	}

	/**
	 * Tests whether or not the specified layout property should be hidden in the customizer UI. This implementation
	 * ensures that each property is visible only if it is either a public property or a protected one that must be
	 * present in the corresponding layout properties edit context of the current layout editor. Each property is also
	 * visible if a same layout property descriptor appears in a relevant graph layout associated to every selected
	 * element.
	 * @param selectedParts the set of selected GraphicalEditPart / ConnectionEditPart from which the layout property is accessed
	 * @param layout the IlvGraphLayout on which the property is tested
	 * @param pd the PropertyDescriptor for the property
	 * @return <code>true</code if the property is hidden in the current section, <code>false</code> otherwise
	 */
	public final boolean hide(Set<? extends GraphicalEditPart> selectedParts, Object layout, PropertyDescriptor pd) {
		// Check whether all selected edit parts belong to a same layout context
		// Usually only the ConnectionEditPart should be checked, but in case of
		// mixed selections, we also need to check the other edit parts:
		Iterator<? extends GraphicalEditPart> it = selectedParts.iterator();
		// selectedParts must hold at least one element, because the first next() throws
		// NoSuchElementException on an empty set. That first element fixes the layout source that
		// every other element is compared to.
		ILayoutSource src = LayoutUtil.getLayoutSource(it.next(), pd);
		if (src == null) {
			// If no layout is found for the selected edit part and the
			// property, we do not hide it:
			return false;
		}

		// Sources are compared by identity. A selection spanning two layout sources leaves the
		// property visible rather than hidden.
		while (it.hasNext()) {
			if (LayoutUtil.getLayoutSource(it.next(), pd) != src) {
				// If the source for an edit part is different from another
				// edit part, the property is not hidden:
				return false;
			}
		}

		// Perform the general-purpose filtering for the current edit part's
		// layout persistence settings:
		GraphLayoutPlugin plugin = GraphLayoutPlugin.getDefault();
		// Persistence information is looked up by the layout's runtime class and by the editor
		// owning the source's edit part.
		LayoutPersistenceInfo pInfo = plugin.getPersistenceInformation(layout.getClass(),
				plugin.getEditorPart(src.getEditPart()));
		// When this returns early, isHiddenProperty never runs. Both paths answer true, so
		// swapping their order changes the work done, not the result.
		if (pInfo == null)
			return true; // Layout has no persistent property: we hide the
							// property

		// Perform hierarchical-layout-specific property filtering:
		if (isHiddenProperty(src, layout, pd)) {
			return true;
		}

		// The edit context is built from the first selected element through a fresh iterator. By
		// this point every element shares src, so the first one stands for all.
		return !pInfo.isPersistentProperty(pd, new LayoutPersistenceEditContext(selectedParts.iterator().next()));
	}
}
