package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.properties.sections.control.AbstractLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.control.LabelLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.LabelLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.labellayout.LabelLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

/**
 * A {@link AbstractLayoutGlobalPropertySection} controlling the {@link IlvLabelLayout} instances that belong to the source associated to the editor's edit part.
 */
public class LabelLayoutPropertySection extends AbstractLayoutGlobalPropertySection 			implements
LabelLayoutParameterEventListener{


	/**
	 * Default constructor creating a LabelLayoutPropertySection. This constructor initializes the default
	 * {@link IPropertyFilter} on this section.
	 */
	public LabelLayoutPropertySection() {
		// This runs during construction, so an override of createDefaultPropertyFilter executes
		// before a subclass's own field initializers and must not rely on them.
		setPropertyFilter(createDefaultPropertyFilter());
	}

	/**
	 * Returns the default {@link IPropertyFilter} used to filter properties of the {@link IlvLabelLayout}
	 * configuration available in this section.
	 * <p>
	 * Each property is visible only if it is either a public property or a protected one that must be present in the
	 * corresponding layout properties edit context of the current layout editor. Each property is also visible if a
	 * same layout property descriptor appears in a relevant label layout associated to every selected element.
	 * @return the {@link IPropertyFilter} instance described above
	 */
	protected IPropertyFilter createDefaultPropertyFilter() {
		return new DefaultPropertyFilter(this);
	}

	@Override
	protected AbstractLayoutControlPropertySection createLayoutControlSection() {
		return new LabelLayoutControlPropertySection();
	}

	@Override
	protected final IlvLabelLayout[] getTargetLayouts() {
		// Without a layout source this returns null. Otherwise it returns a one-element array
		// whose element may itself be null, which the listener methods check.
		ILayoutSource src = getLayoutSource();
		if (src != null)
			return new IlvLabelLayout[] { src.getLabelLayout() };
		else
			return null;
	}

	/**
	 * Returns the title of the layout control section.
	 */
	@Override
	protected String getLayoutControlSectionTitle() {
		return LayoutSectionsMessages.LabelLayoutPropertySection_ControlSectionTitle;
	}

	/**
	 * Listen for the static label layout change event on the associated layout source.
	 */
	@Override
	protected final void startListenToLayoutChanges() {
		ILayoutSource src = getLayoutSource();
		if (src != null) {
			// Uses the same type constant as stopListenToLayoutChanges; change both together.
			src.addLayoutChangeListener(3, this);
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
			src.removeLayoutChangeListener(3, this);
		}
	}



	/**
	 * Starts listening to parameter changes of the layout being configured in this section.
	 */
	@Override
	protected final void startListenToLayoutParameterChanges() {
		IlvLabelLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			// This is checked only when assertions are enabled. getTargetLayouts always builds
			// exactly one element when it returns non-null.
			assert targetLayouts.length == 1;
			if (targetLayouts[0] != null)
				targetLayouts[0].addLabelLayoutParameterEventListener(this);
		}
	}

	/**
	 * Stops listening to parameter changes of the layout being configured in this section.
	 */
	@Override
	protected final void stopListenToLayoutParameterChanges() {
		// The target layout is fetched again here, so this pairs with
		// startListenToLayoutParameterChanges only if the source still holds the same label
		// layout.
		IlvLabelLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			assert targetLayouts.length == 1;
			if (targetLayouts[0] != null)
				targetLayouts[0].removeLabelLayoutParameterEventListener(this);
		}
	}

	/**
	 * Invokes {@link AbstractLayoutPropertySection#parameterUpdated(String)} when the "parametersUpToDate" is set to
	 * false, and the parameter name is specified.
	 */
	public final void parametersUpToDate(LabelLayoutParameterEvent e) {
		// Events that report parameters up to date, or that carry no parameter name, are ignored.
		if (!e.isParametersUpToDate() && e.getParameterName() != null) {
			parameterUpdated(e.getParameterName());
		}
	}

	
	
}
