package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.LabelLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.labellayout.LabelLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import org.eclipse.swt.custom.CTabFolder;

/**
* This class is the base class for property sections that
* provide contextual control on the label layout services.
*/
@SuppressWarnings("restriction")
public abstract class AbstractLabelLayoutContextualPropertySection 
	extends AbstractLayoutPropertySection 
	implements LabelLayoutParameterEventListener {
	
	/**
	 * Constructor.
	 * @param mode The mode of this property section. Is it a global section
	 * or a contextual section. 
	 */
	protected AbstractLabelLayoutContextualPropertySection(int mode) {
		super(mode);
	}

	// Template methods implementation
	
	@Override
	protected final IlvLabelLayout[] getTargetLayouts() {
		// Returns null without a layout source. Otherwise it returns one element, the label
		// layout, which may be null.
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource == null) {
			return null;
		}
		return new IlvLabelLayout[] { 
				layoutSource.getLabelLayout() };
	}
	
	@Override
	protected final void startListenToLayoutChanges() {
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource != null) {
			// 3: label layout
			layoutSource.addLayoutChangeListener(3, 
				this);
		}		
	}

	@Override
	protected final void stopListenToLayoutChanges() {
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource != null) {
			// Uses the same code as startListenToLayoutChanges(), 3 for the label layout.
			layoutSource.removeLayoutChangeListener(3,
				this);
		}		
	}

	@Override
	protected final void startListenToLayoutParameterChanges() {
		IlvLabelLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			// Relies on getTargetLayouts() returning exactly one slot.
			assert(targetLayouts.length == 1);
			if (targetLayouts[0] != null) {
				targetLayouts[0].addLabelLayoutParameterEventListener(
					this);
			}
		}
	}

	@Override
	protected final void stopListenToLayoutParameterChanges() {
		IlvLabelLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			assert(targetLayouts.length == 1);
			if (targetLayouts[0] != null) {
				targetLayouts[0].removeLabelLayoutParameterEventListener(
					this);
			}
		}		
	}

	// LabelLayoutParameterEventListener interface implementation
	
	public final void parametersUpToDate(LabelLayoutParameterEvent e) {
		// Events without a parameter name are dropped, so parameterUpdated() never gets null from
		// here.
		if (!e.isParametersUpToDate() && e.getParameterName() != null) {
			parameterUpdated(e.getParameterName());
		}
	}
	
	@Override
	protected CTabFolder createTabFolder() {
		// By default, there is no tab folder. It's up to
		// the subclasses to override it in order to return a non-null one.
		return null;
	}
	
}
