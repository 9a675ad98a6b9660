package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.NodeEditPart;

/**
 * An {@link AbstractGraphLayoutContextualPropertySection} controlling the {@link IlvGraphLayout} instances that are
 * associated to nodes.
 */
public class GraphLayoutNodePropertySection extends AbstractGraphLayoutContextualPropertySection {

	/**
	 * Default constructor creating a GraphLayoutNodePropertySection. This constructor initializes the default
	 * {@link IPropertyFilter} on this section.
	 */
	public GraphLayoutNodePropertySection() {
		super(2);
		// This runs during construction, so an override of createDefaultPropertyFilter executes
		// before a subclass's own field initializers and must not rely on them.
		setPropertyFilter(createDefaultPropertyFilter());
	}

	/**
	 * Returns the default {@link IPropertyFilter} used to filter properties of the {@link IlvGraphLayout}
	 * configuration available in this section.
	 * <p>
	 * Each property is visible only if it is either a public property or a protected one that must be present in the
	 * corresponding layout properties edit context of the current layout editor. Each property is also visible if a
	 * same layout property descriptor appears in a relevant graph layout associated to every selected element.
	 * @return the {@link IPropertyFilter} instance described above
	 */
	protected IPropertyFilter createDefaultPropertyFilter() {
		return new DefaultPropertyFilter(this);
	}

	/**
	 * Returns the layout source shared by all the selected nodes, or <code>null</code> if there is none.
	 */
	@Override
	protected final ILayoutSource getLayoutSource(EditPart[] epts) {
		// Ensure that either there is no selection or all selected edit parts
		// are NodeEditParts:
		ILayoutSource src = null;
		// A null or empty array gives null, as does any element that is not a node, has no source,
		// or has a source other than the first. Example: two nodes sharing source S give S; adding
		// a connection gives null.
		if (epts != null) {
			for (EditPart ept : epts) {
				if (LayoutUtil.isNode(ept)) {
					// The cast relies on isNode having accepted ept.
					ILayoutSource newsrc = LayoutUtil.getLayoutSourceFromNode((NodeEditPart) ept);
					if (newsrc == null) {
						src = null;
						break;
					} else if (src == null) {
						src = newsrc;
					} else if (newsrc != src) {
						// Sources are compared by identity, so two distinct source objects count
						// as different even if they are equal.
						src = null;
						break;
					}
				} else {
					src = null;
					break;
				}
			}
		}
		return src;
	}

}
