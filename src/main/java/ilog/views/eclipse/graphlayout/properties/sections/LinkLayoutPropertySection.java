package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.properties.sections.control.AbstractLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.control.LinkLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

/**
 * Displays the settings of an
 * {@link ilog.views.eclipse.graphlayout.source.ILayoutSource}'s link layout.
 */
public class LinkLayoutPropertySection extends AbstractLayoutGlobalPropertySection implements
		GraphLayoutParameterEventListener {

	/**
	 * Creates a property section for the link layout.
	 */
	public LinkLayoutPropertySection() {
		// The filter comes from an overridable factory method called in the constructor, so an
		// override runs before the subclass's own fields are initialized and must not depend on
		// them.
		setPropertyFilter(createDefaultPropertyFilter());
	}

	/**
	 * Creates a default property filter.
	 * 
	 * @return A {@link DefaultPropertyFilter} object.
	 */
	protected IPropertyFilter createDefaultPropertyFilter() {
		return new DefaultPropertyFilter(this);
	}

	/**
	 * Creates a {@link LinkLayoutControlPropertySection} object to hold the UI
	 * property widgets for the link layout.
	 */
	@Override
	protected AbstractLayoutControlPropertySection createLayoutControlSection() {
		return new LinkLayoutControlPropertySection();
	}

	/**
	 * Returns the source's link layout object.
	 */
	@Override
	protected final IlvGraphLayout[] getTargetLayouts() {
		// Returns null when no source is set, not an empty array. Otherwise it returns exactly one
		// element, which callers still check for null before use.
		ILayoutSource lsource = getLayoutSource();
		if (lsource == null)
			return null;
		return new IlvGraphLayout[] { lsource.getLinkLayout() };
	}

	@Override
	protected String getLayoutControlSectionTitle() {
		return LayoutSectionsMessages.LinkLayoutPropertySection_ControlSectionTitle;
	}

	/**
	 * Add a layout change listener to the layout source object.
	 */
	@Override
	protected final void startListenToLayoutChanges() {
		ILayoutSource lsource = getLayoutSource();
		if (lsource != null) {
			// 2 selects the link layout
			lsource.addLayoutChangeListener(2, this);
		}
	}

	/**
	 * Removes the layout change listener from the layout source object.
	 */
	@Override
	protected final void stopListenToLayoutChanges() {
		ILayoutSource lsource = getLayoutSource();
		if (lsource != null) {
			// 2 selects the link layout
			lsource.removeLayoutChangeListener(2, this);
		}
	}

	/**
	 * Adds a parameter change listener to the layout source's link layout
	 * object.
	 */
	@Override
	protected final void startListenToLayoutParameterChanges() {
		// Depends on getTargetLayouts returning either null or a single-element array. The
		// assertion only runs with assertions enabled.
		IlvGraphLayout[] layouts = getTargetLayouts();
		if (layouts != null) {
			assert (layouts.length == 1);
			IlvGraphLayout layout = layouts[0];
			if (layout != null) {
				layouts[0].addGraphLayoutParameterEventListener(this);
			}
		}
	}

	/**
	 * Removes the parameter change listener to the layout source's link layout
	 * object.
	 */
	@Override
	protected final void stopListenToLayoutParameterChanges() {
		IlvGraphLayout[] layouts = getTargetLayouts();
		if (layouts != null) {
			assert (layouts.length == 1);
			IlvGraphLayout layout = layouts[0];
			if (layout != null) {
				layout.removeGraphLayoutParameterEventListener(this);
			}
		}
	}

	/**
	 * Receive parameters changes from the layout source and update the user
	 * interface.
	 */
	public final void parametersUpToDate(GraphLayoutParameterEvent event) {
		// A refresh happens only for events that report parameters as not up to date and that name
		// a parameter. Unnamed events are dropped.
		if (!event.isParametersUpToDate()) {
			String paramName = event.getParameterName();
			if (paramName != null) {
				parameterUpdated(paramName);
			}
		}
	}
}
