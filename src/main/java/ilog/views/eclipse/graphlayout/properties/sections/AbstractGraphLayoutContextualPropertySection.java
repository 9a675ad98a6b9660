package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutTargetObjectModel;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;

/**
 * This class is the abstract root class for property sections that
 * provide contextual control on graph layout services. In a contextual section,
 * the graph layout section and the link layout section are merged in two tabs.
 */
@SuppressWarnings("restriction")
public abstract class AbstractGraphLayoutContextualPropertySection 
	extends AbstractLayoutPropertySection 
	implements GraphLayoutParameterEventListener {
	
	/** Image displayed in the graph layout tab. */
	private Image			graphLayoutImage;
	
	/** Image displayed in the link layout tab. */
	private Image			linkLayoutImage;

	/**
	 * Constructor.
	 * @param mode The mode of this property section. Is it a global section
	 * or a contextual section. 
	 */
	protected AbstractGraphLayoutContextualPropertySection(int mode) {
		super(mode);
	}

	@Override
	public void dispose() {
		// Each image is only created once its tab is first configured, so either may still be
		// null. SWT images must be disposed explicitly.
		if (graphLayoutImage != null) {
			graphLayoutImage.dispose();
		}
		if (linkLayoutImage != null) {
			linkLayoutImage.dispose();
		}
		super.dispose();
	}
	
	// Template methods implementation
	
	@Override
	protected final IlvGraphLayout[] getTargetLayouts() {
		// Returns null without a layout source. Otherwise it returns two elements, index 0 for the
		// graph layout and index 1 for the link layout, and either element may be null.
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource == null) {
			return null;
		}
		return new IlvGraphLayout[] { 
				layoutSource.getGraphLayout(), 
				layoutSource.getLinkLayout() };
	}
	
	@Override
	protected final void startListenToLayoutChanges() {
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource != null) {
			// 1: graph layout, 2: link layout
			layoutSource.addLayoutChangeListener(1, 
				this);
			// The stop method removes the listener under the same two codes.
			layoutSource.addLayoutChangeListener(2, 
					this);
		}		
	}

	@Override
	protected final void stopListenToLayoutChanges() {
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource != null) {
			layoutSource.removeLayoutChangeListener(1,
				this);
			layoutSource.removeLayoutChangeListener(2,
				this);
		}		
	}

	@Override
	protected final void startListenToLayoutParameterChanges() {
		IlvGraphLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			// Relies on getTargetLayouts() returning exactly the two slots, graph then link.
			assert(targetLayouts.length == 2);
			if (targetLayouts[0] != null) {
				targetLayouts[0].addGraphLayoutParameterEventListener(
					this);
			}
			if (targetLayouts[1] != null) {
				targetLayouts[1].addGraphLayoutParameterEventListener(
					this);
			}
		}
	}

	@Override
	protected final void stopListenToLayoutParameterChanges() {
		IlvGraphLayout[] targetLayouts = getTargetLayouts();
		if (targetLayouts != null) {
			assert(targetLayouts.length == 2);
			if (targetLayouts[0] != null) {
				targetLayouts[0].removeGraphLayoutParameterEventListener(
					this);
			}
			if (targetLayouts[1] != null) {
				targetLayouts[1].removeGraphLayoutParameterEventListener(
					this);
			}
		}		
	}

	// GraphLayoutParameterEventListener interface implementation
	
	public final void parametersUpToDate(GraphLayoutParameterEvent e) {
		// Events whose parameters are already up to date are ignored. The parameter name is passed
		// on even when null.
		if (!e.isParametersUpToDate()) {
			parameterUpdated(e.getParameterName());
		}
	}
	
	// Tabs configuration
	
	@Override
	protected void update() {
		super.update();
		
		// Tab configuration needs a folder. Without one, only super.update() runs.
		if (getTabFolder() == null) {
			// Overriden in a subclass and no tab folder where
			// the control section tab should be added.
			return;
		}
		
		int count = getTabFolder().getItemCount();
		// With two tabs, the first is taken to be the graph layout tab and the second the link
		// layout tab. Counts other than 1 or 2 leave the tabs untouched.
		if (count == 2) {		
			configureGraphLayoutTab(getTabFolder().getItems()[0]);
			configureLinkLayoutTab(getTabFolder().getItems()[1]);
		} else if (count == 1) {
			ILayoutSource layoutSource = getLayoutSource();
			if (layoutSource == null) {
				return;
			}
			// With a single tab, it is the graph layout tab only if a graph layout exists and has
			// a default config file for this mode. Otherwise it is treated as the link layout tab.
			if (layoutSource.getGraphLayout() != null &&
				IlvGraphLayoutTargetObjectModel.
					isDefaultConfigFileAvailable(layoutSource.getGraphLayout(),
						getMode())) {
				configureGraphLayoutTab(getTabFolder().getItems()[0]);
			} else {
				configureLinkLayoutTab(getTabFolder().getItems()[0]);
			}
		}
	}
	
	/**
	 * Configure a graph layout tab.
	 * @param tab The tab to configure.
	 */
	private void configureGraphLayoutTab(CTabItem tab) {
		ImageDescriptor d = GraphLayoutPropertiesPlugin.getImageDescriptor(
			LayoutSectionsMessages.
				AbstractGraphLayoutContextualPropertySection_GraphLayoutTabIcon);
		// The image is created once and reused each time the tab is configured again.
		if (graphLayoutImage == null) {
			graphLayoutImage = d.createImage();
		}
		tab.setImage(graphLayoutImage);
		// The current tab text is bound into the message template, so the result depends on the
		// text the tab has at call time.
		tab.setText(NLS.bind(
			LayoutSectionsMessages.AbstractGraphLayoutContextualPropertySection_GraphLayoutTabText, 
			tab.getText()));
		tab.setToolTipText(LayoutSectionsMessages.
				AbstractGraphLayoutContextualPropertySection_GraphLayoutTabToolTip);		
	}

	/**
	 * Configure a link layout tab.
	 * @param tab The tab to configure.
	 */
	private void configureLinkLayoutTab(CTabItem tab) {
		ImageDescriptor d = GraphLayoutPropertiesPlugin.getImageDescriptor(
			LayoutSectionsMessages.
				AbstractGraphLayoutContextualPropertySection_LinkLayoutTabIcon);
		if (linkLayoutImage == null) {
			linkLayoutImage = d.createImage();
		}
		tab.setImage(linkLayoutImage);
		tab.setText(NLS.bind(
			LayoutSectionsMessages.AbstractGraphLayoutContextualPropertySection_LinkLayoutTabText, 
			tab.getText()));
		tab.setToolTipText(LayoutSectionsMessages.
				AbstractGraphLayoutContextualPropertySection_LinkLayoutTabToolTip);		
	}
}
