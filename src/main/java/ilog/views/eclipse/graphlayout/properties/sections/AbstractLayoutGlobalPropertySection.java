package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.sections.control.AbstractLayoutControlPropertySection;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This class is the base class for property sections that
 * provide independent (not contextual) control on layout services.
 */
@SuppressWarnings("restriction")
public abstract class AbstractLayoutGlobalPropertySection 
	extends AbstractLayoutPropertySection  {
			
	/** The reference to the layout control section. */
	private AbstractLayoutControlPropertySection	ctrlSection;
	
	/**
	 * Constructor.
	 */
	protected AbstractLayoutGlobalPropertySection() {
		// 1: global section mode
		super(1);
	}

	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		
		// getTabFolder() is checked only after super.createControls() has run.
		AbstractLayoutControlPropertySection layoutControlSection = 
			createLayoutControlSection();
		if (layoutControlSection != null) {
			// TAB_FOLDER_REQUIRED_ERROR is logged and the section is dropped, so getLayoutControlSection() stays
			// null and the forwarding setters do nothing.
			if (getTabFolder() == null) {
				// No tab folder. We cannot add our control section.
				Log.error(GraphLayoutPropertiesPlugin.getDefault(), 
					GraphLayoutPropertiesStatusCodes.TAB_FOLDER_REQUIRED_ERROR,
					LayoutSectionsMessages.
						AbstractLayoutGlobalPropertySection_TabFolderRequiredErrorMessage);
				setLayoutControlSection(null);
			} else {
				// Add the tab containing the layout control section
			
				setLayoutControlSection(layoutControlSection);
				// The current policy and factory are copied in before the section's controls are
				// created. Later changes reach it through the overriding setters below.
				layoutControlSection.setFormTitleDisplayPolicy(
					getFormTitleDisplayPolicy());
				layoutControlSection.setPerformLayoutCommandFactory(
					getPerformLayoutCommandFactory());
					layoutControlSection.createControls(getTabFolder(), 
					tabbedPropertySheetPage);
				configureLayoutControlSection();
			}
		}
	}
	
	@Override
	public void dispose() {
		// The child section is disposed first, then the reference is cleared so later calls no
		// longer reach it.
		if (getLayoutControlSection() != null) {
			getLayoutControlSection().dispose();
		}
		setLayoutControlSection(null);
		super.dispose();
	}
	
	/**
	 * Set the form title display policy.
	 * @param policy The form title display policy to set.
	 */
	@Override
	public void setFormTitleDisplayPolicy(IFormTitleDisplayPolicy policy) {
		super.setFormTitleDisplayPolicy(policy);
		// The value is forwarded only once a control section exists. Earlier values are copied in
		// by createControls().
		if (getLayoutControlSection() != null) {
			getLayoutControlSection().setFormTitleDisplayPolicy(policy);
		}
	}
	
	/**
	 * Set the perform layout command factory.
	 * @param factory The perform layout command factory to set.
	 */
	@Override
	public void setPerformLayoutCommandFactory(
			IPerformLayoutCommandFactory factory) {
		super.setPerformLayoutCommandFactory(factory);
		if (getLayoutControlSection() != null) {
			getLayoutControlSection().setPerformLayoutCommandFactory(factory);
		}
	}

	/**
	 * Create the layout control section.
	 * @return The created layout control section. <code>null</code> can be 
	 * returned if you don't want to create this layout control
	 * section. However, this is not recommended.
	 */
	protected abstract AbstractLayoutControlPropertySection 
		createLayoutControlSection();
	
	/**
	 * Return a reference to the layout control section.
	 * @return The reference to the layout control section. 
	 * <code>null</code> is returned if none has been previously created.
	 */
	public final AbstractLayoutControlPropertySection getLayoutControlSection() {
		return ctrlSection;
	}
	
	/**
	 * Set the reference to the layout control section.
	 * @param ctrlSection The reference to the layout control section to set.
	 */
	private void setLayoutControlSection(
			AbstractLayoutControlPropertySection ctrlSection) {
		this.ctrlSection = ctrlSection;
	}
	
	/**
	 * Configure the layout control tab.
	 */
	private void configureLayoutControlSection() {
		AbstractLayoutControlPropertySection ctrlSection = 
			getLayoutControlSection();
		if (ctrlSection == null) {
			return;
		}
		Form form = ctrlSection.getForm();
		if (getTabFolder() != null) {
			// The control tab is appended after the existing tabs.
			CTabItem tab = getWidgetFactory().createTabItem(getTabFolder(), 
				SWT.NONE);
			tab.setControl(form);
			tab.setText(getLayoutControlSectionTitle());
			// Make the first section selected
			getTabFolder().setSelection(0);
		}
	}
	
	/**
	 * Return the title of the layout control tab.
	 * @return The title of the layout control tab.
	 */
	protected abstract String getLayoutControlSectionTitle();

	// Interface implementation
	
	@Override
	protected final ILayoutSource getLayoutSource(EditPart[] selectedParts) {
		// The array must be null or non-empty, since element 0 is read whenever the length is at
		// most 1. A multiple selection gives no source.
		if (selectedParts != null) {
			if (selectedParts.length > 1) {
				return null;
			} 
			// isLayoutSource() must accept only IGrapherEditPart parts, or the cast below throws
			// ClassCastException.
			if (LayoutUtil.isLayoutSource(selectedParts[0])) {
				return LayoutUtil.getLayoutSource(
					(IGrapherEditPart) selectedParts[0]);
			}
		}
		return null;
	}
	
	@Override
	protected void setEditParts(EditPart[] selectedParts, boolean update) {
		super.setEditParts(selectedParts, update);
		
		// Only the first selected part becomes the control section input, and a null selection
		// gives an empty StructuredSelection. An empty array would fail at element 0.
		if (getLayoutControlSection() != null) {
			// Update the layout control section input
			
			getLayoutControlSection().setInput(
				getPart(),
				selectedParts != null ? 
					new StructuredSelection(selectedParts[0]) :
						new StructuredSelection());
		}
	}
}
