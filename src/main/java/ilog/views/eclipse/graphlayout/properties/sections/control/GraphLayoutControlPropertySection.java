package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.requests.SetGraphLayoutRequest;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A property section which allows for controlling the graph layout of a
 * layout source.
 * The section also allows the apply the available configurations of a graph layout configuration provider.
 */
public class GraphLayoutControlPropertySection extends AbstractGraphLayoutControlPropertySection {

	/**
	 * The default Constructor.  
	 */
	public GraphLayoutControlPropertySection() {
		super();
		
		// Set in the constructor so the filter is in place before the section receives any
		// parameter event. Only the parameters accepted by the filter refresh the user interface.
		setGraphLayoutParameterEventFilter(new GraphLayoutParameterEventFilter());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// The title is set only when the section shows a form heading.
		if (isFormHeading()) {
			getForm().setText(getFormTitleDisplayPolicy().getTitle(LayoutControlSectionsMessages.GraphLayoutControlPropertySection_SectionTitle, getPart()));
		}
	}

	/**
	 * Creates and returns the configuration provider associated with this property section.
	 * <p>Subclasses can override this method for registering their own configuration provider.
	 */
	@Override
	protected IGraphLayoutConfigurationProvider createGraphLayoutConfigurationProvider() {
		return new DefaultGraphLayoutConfigurationProvider();
	}
	
	/**
	 * Starts listening to the layout changes of the current layout source. 
	 */
	@Override
	protected final void startListenToLayoutChanges() {
		// add and remove must pass the same value (1) so that stopping undoes the registration
		// made when starting. Without a layout source there is nothing to register.
		if(getLayoutSource() != null)
			getLayoutSource().addLayoutChangeListener(1, this);
	}

	/**
	 * Stops listening to the layout changes of the current layout source. 
	 */
	@Override
	protected final void stopListenToLayoutChanges() {
		if(getLayoutSource() != null)
			getLayoutSource().removeLayoutChangeListener(1, this);
	}

	/**
	 * Returns the command attached to setting a graph layout to be used
	 * by the specified editpart.
	 */
	@Override
	protected Command getSetLayoutCommand(Object layout) {
		final ILayoutSource layoutSource = getLayoutSource();
		// Checked only when assertions are enabled; otherwise a null source fails with a
		// NullPointerException on getEditPart.
		assert(layoutSource != null) : "The layout source must not be null.";
		
		// Create the request
		final SetGraphLayoutRequest request = new SetGraphLayoutRequest();
		request.setLayout(layout);
		
		// Return the command
		return layoutSource.getEditPart().getCommand(request);
	}

	/**
	 * Executes the specified command.
	 * *
	 * @param command The command to execute
	 * @layout The description of the layout to apply after the specified command has been performed.
	 * Passing <code>null</code> means that no layout must be performed after the specified command has been performed.  
	 */
	@Override
	protected final void executeCommand(Command command, Object layout) {
		// A null command means the edit part produced none for the request; it is logged and
		// nothing runs.
		if (command == null) {
			// Log and exit
			Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.LAYOUT_EDIT_POLICY_NOT_SETUP_ERROR, LayoutControlSectionsMessages.GraphLayoutControlPropertySection_LayoutEditPolicyNotSetupErrorMessage);
			return;
		}
		
		// Execute the simple command if no layout has to be performed
		if (layout == null) {
			// No layout to run afterwards, so only the set command goes on the stack.
			getViewer().getEditDomain().getCommandStack().execute(command);
			return;
		}
		
		// Create a compound command and fill the compound with the set graph layout command
		CompoundCommand compoundCommand = new CompoundCommand(command.getLabel());
		compoundCommand.add(command);
		
		// Add a perform layout command.
		compoundCommand.add(getPerformLayoutCommandFactory().createCommand(getLayoutSource(), -1));
		
		// Run the compound command from the viewer edit domain command stack
		getViewer().getEditDomain().getCommandStack().execute(compoundCommand);
	}

	/**
	 * Returns the graph layout of the specified layout source.  
	 */
	@Override
	protected final IlvGraphLayout getGraphLayout(ILayoutSource layoutSource) {
		// A null source is rejected here instead of failing on the call below.
		if(layoutSource == null)
			throw new IllegalArgumentException(LayoutControlSectionsMessages.GraphLayoutControlPropertySection_NoLayoutSourceErrorMessage);
		
		return layoutSource.getGraphLayout();
	}

	/**
	 * Returns the description of the graph layout section in the property sheet page.  
	 */
	@Override
	protected String getGraphLayoutSectionDescription() {
		return LayoutControlSectionsMessages.GraphLayoutControlPropertySection_GraphLayoutSectionDescription;
	}
	
	/**
	 * Returns the section title of the details section in the property sheet page.  
	 */
	@Override
	protected String getGraphLayoutDetailsSectionTitle() {
		return LayoutControlSectionsMessages.GraphLayoutControlPropertySection_GraphLayoutDetailsSectionTitle;
	}
	

	/**
	 * Returns the section title of the graph layout section in the property sheet page.  
	 */
	@Override
	protected String getGraphLayoutSectionTitle() {
		return LayoutControlSectionsMessages.GraphLayoutControlPropertySection_GraphLayoutSectionTitle;
	}

	/**
	 * Returns the description of the set graph layout configuration hyperlink.
	 */
	@Override
	protected String getSetGraphLayoutConfigurationHyperlinkDescription() {
		return LayoutControlSectionsMessages.GraphLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkDescription;
	}
	
	/**
	 * Returns the label of the set graph layout configuration hyperlink.
	 */
	@Override
	protected String getSetGraphLayoutConfigurationHyperlinkLabel() {
		return LayoutControlSectionsMessages.GraphLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkLabel;
	}
	
	
	/**
	 * The filter used for filtering the graph layout parameter events which can be taken into account
	 * for updating the property section user interface after the reception of an event. 
	 * This implementation accepts the flow direction, global link style and layout mode parameters.  
	 */
	protected class GraphLayoutParameterEventFilter implements IGraphLayoutParameterEventFilter {
		/**
		 * Checks whether the specified event must be taken into account or not by the property section.
		 * @param e the graph layout parameter event to check
		 * @return <code>true</code> if the section must handle the specified event; <code>false</code> otherwise
		 */
		@Override
		public boolean select(GraphLayoutParameterEvent e) {
			// Parameter names are matched exactly; a change to any other parameter does not
			// refresh the section.
			if("flowDirection".equals(e.getParameterName()))
				return true;
			
			if("globalLinkStyle".equals(e.getParameterName()))
				return true;
			
			if("layoutMode".equals(e.getParameterName()))
				return true;

			return false; // Ignore any other parameter event
		}
	}
	
}
