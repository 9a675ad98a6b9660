package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.properties.sections.control.AbstractLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.control.GraphLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

/**
 * An {@link AbstractLayoutGlobalPropertySection} controlling the {@link IlvGraphLayout} instances that belong to the
 * layout source associated to the editor's edit part.
 */
public class GraphLayoutPropertySection extends AbstractLayoutGlobalPropertySection implements
		GraphLayoutParameterEventListener {

	/**
	 * Default constructor creating a GraphLayoutPropertySection. This constructor initializes the default
	 * {@link IPropertyFilter} on this section.
	 */
	public GraphLayoutPropertySection() {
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

	@Override
	protected AbstractLayoutControlPropertySection createLayoutControlSection() {
		return new GraphLayoutControlPropertySection();
	}

	@Override
	protected final IlvGraphLayout[] getTargetLayouts() {
		// Without a layout source this returns null. Otherwise it returns a one-element array
		// whose element may itself be null, which the listener methods check.
		ILayoutSource src = getLayoutSource();
		if (src != null)
			return new IlvGraphLayout[] { src.getGraphLayout() };
		else
			return null;
	}

	/**
	 * Returns the title of the layout control section.
	 */
	@Override
	protected String getLayoutControlSectionTitle() {
		return LayoutSectionsMessages.GraphLayoutPropertySection_ControlSectionTitle;
	}

	/**
	 * Listen for the static layout change event on the associated layout source.
	 */
	@Override
	protected final void startListenToLayoutChanges() {
		ILayoutSource src = getLayoutSource();
		if (src != null) {
			// Uses the same type constant as stopListenToLayoutChanges; change both together.
			src.addLayoutChangeListener(1, this);
		}
	}

	/**
	 * Remove layout change listeners from all the associated layout sources.
	 */
	@Override
	protected final void stopListenToLayoutChanges() {
		// The source is read again rather than remembered, so removal pairs with
		// startListenToLayoutChanges only if getLayoutSource returns the same object at both
		// times.
		ILayoutSource src = getLayoutSource();
		if (src != null) {
			src.removeLayoutChangeListener(1, this);
		}
	}

	/**
	 * Starts listening to parameter changes of the layout being configured in this section.
	 */
	@Override
	protected final void startListenToLayoutParameterChanges() {
		IlvGraphLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			// This is checked only when assertions are enabled. getTargetLayouts always builds
			// exactly one element when it returns non-null.
			assert targetLayouts.length == 1;
			if (targetLayouts[0] != null)
				targetLayouts[0].addGraphLayoutParameterEventListener(this);
		}
	}

	/**
	 * Stops listening to parameter changes of the layout being configured in this section.
	 */
	@Override
	protected final void stopListenToLayoutParameterChanges() {
		// The target layout is fetched again here, so this pairs with
		// startListenToLayoutParameterChanges only if the source still holds the same graph
		// layout.
		IlvGraphLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			assert targetLayouts.length == 1;
			if (targetLayouts[0] != null)
				targetLayouts[0].removeGraphLayoutParameterEventListener(this);
		}
	}

	/**
	 * Invokes {@link AbstractLayoutPropertySection#parameterUpdated(String)} when the "parametersUpToDate" is set to
	 * false, and the parameter name is specified.
	 */
	public final void parametersUpToDate(GraphLayoutParameterEvent e) {
		// Events that report parameters up to date, or that carry no parameter name, are ignored.
		if (!e.isParametersUpToDate() && e.getParameterName() != null) {
			parameterUpdated(e.getParameterName());
		}
	}
}
