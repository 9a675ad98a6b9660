package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.GraphLayoutPlugin;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.requests.SetLabelLayoutRequest;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.runtime.labellayout.IlvLabelLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.annealing.IlvAnnealingLabelLayout;
import ilog.views.eclipse.graphlayout.runtime.labellayout.random.IlvRandomLabelLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutDefaultValueProvider;
import ilog.views.eclipse.graphlayout.util.LayoutSimpleEditContext;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A property section which allows the user to configure the graph label layouts of a layout source.
 * <p>The default implementation offers to the user the choice between no label layout and the annealing
 * label layout, and optionally the random label layout.
 */
public class LabelLayoutControlPropertySection extends AbstractLayoutControlPropertySection {

	/**
	 * The default value for showing or not the random label layout radio button.
	 */
	protected static final boolean DEFAULT_SHOW_RANDOM_LABEL_LAYOUT = false;

	/**
	 * Read only by createControls, so changing it after the controls exist neither adds nor
	 * removes the random button.
	 */
	private boolean showRandomLabelLayout = DEFAULT_SHOW_RANDOM_LABEL_LAYOUT; 
	
	private Button noLabelLayoutButton;
	private Button annealingLabelLayoutButton;
	/**
	 * Stays null unless random label layout display was on when createControls ran; every use
	 * below checks for null.
	 */
	private Button randomLabelLayoutButton;

	/**
	 * The default Constructor.  
	 */
	public LabelLayoutControlPropertySection() {
		super();
	}

	/**
	 * Returns the radio button allowing the selection of no label layout.
	 */
	protected final Button getNoLabelLayoutButton() {
		return noLabelLayoutButton;
	}

	/**
	 * Returns the radio button allowing the selection of an annealing label layout.
	 */
	protected final Button getAnnealingLabelLayoutButton() {
		return annealingLabelLayoutButton;
	}

	/**
	 * Returns the radio button allowing the selection of a random label layout.
	 */
	protected final Button getRandomLabelLayoutButton() {
		return randomLabelLayoutButton;
	}

	/**
	 * Specifies whether the random label layout radio button must be shown or not.
	 * @param show A boolean indicating whether the random label layout radio button must be shown or not
	 * @see #DEFAULT_SHOW_RANDOM_LABEL_LAYOUT
	 */
	public void setShowRandomLabelLayout(boolean show) {
		showRandomLabelLayout = show;
	}

	/**
	 * Indicates whether the random label layout radio button is shown or not.
	 * @return The resulting value of the random label layout shown indicator
	 * @see #DEFAULT_SHOW_RANDOM_LABEL_LAYOUT
	 */
	public boolean isShowRandomLabelLayout() {
		return showRandomLabelLayout;
	}

	/**
	 * Creates the controls shown by the properties section.   
	 */
	@Override
	public final void createControls(Composite parent, final TabbedPropertySheetPage aTabbedPropertySheetPage) {
		// The superclass creates the form, which must exist before getForm() is used below.
		super.createControls(parent, aTabbedPropertySheetPage);
		
		Composite control = getForm().getBody();
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		control.setLayout(layout);

		// Create the label layout group of the section 
		Composite labelLayoutCell = getWidgetFactory().createGroup(control, LayoutControlSectionsMessages.LabelLayoutControlPropertySection_LabelLayoutGroupTitle);
		labelLayoutCell.setLayout(new GridLayout(1, true));
		
		// Create the no label layout value button
		noLabelLayoutButton = getWidgetFactory().createButton(labelLayoutCell, 
				LayoutControlSectionsMessages.LabelLayoutControlPropertySection_NoLabelLayoutOptionLabel, SWT.RADIO);
		noLabelLayoutButton.setToolTipText(LayoutControlSectionsMessages.LabelLayoutControlPropertySection_NoLabelLayoutOptionToolTip);

		// Create the annealing label layout value button
		annealingLabelLayoutButton = getWidgetFactory().createButton(labelLayoutCell, 
				LayoutControlSectionsMessages.LabelLayoutControlPropertySection_AnnealingLabelLayoutOptionLabel, SWT.RADIO);
		annealingLabelLayoutButton.setToolTipText(LayoutControlSectionsMessages.LabelLayoutControlPropertySection_AnnealingLabelLayoutOptionToolTip);

		if (isShowRandomLabelLayout()) {
			// Create the random label layout value button
			randomLabelLayoutButton = getWidgetFactory().createButton(labelLayoutCell, 
					LayoutControlSectionsMessages.LabelLayoutControlPropertySection_RandomLabelLayoutOptionLabel, SWT.RADIO);
			randomLabelLayoutButton.setToolTipText(LayoutControlSectionsMessages.LabelLayoutControlPropertySection_RandomLabelLayoutOptionToolTip);
		}
		
		// Define the radio button selection event listener
		Listener labelLayoutButtonSelectedListener = new Listener() {
			public void handleEvent(Event e) {
				Button b = (Button) e.widget;
				// SWT sends a Selection event both to the radio button losing selection and to the
				// one gaining it. Acting only on the selected one gives one command per click.
				if (b.getSelection()) {
					assert(getLayoutSource() != null) : "The layout source must not be null.";
					Object labelLayout = null;
					// Annealing gives an auto-updating annealing layout. Any other button except
					// the no-label one can only be the random button. The no-label button leaves
					// null.
					if (b == getAnnealingLabelLayoutButton()) {
						labelLayout = new IlvAnnealingLabelLayout();
						((IlvAnnealingLabelLayout) labelLayout).setAutoUpdate(true);
					} else if (b != getNoLabelLayoutButton()) {
						labelLayout = new IlvRandomLabelLayout();						
					}
					if (labelLayout != null) {
						LayoutDefaultValueProvider provider = GraphLayoutPlugin.getDefault().getDefaultValueProvider(getPart());
						// The default value provider configures the new layout, and its return
						// value replaces the instance that is set.
						labelLayout = provider.configureLayout(labelLayout, new LayoutSimpleEditContext(getLayoutSource().getEditPart()));						
						setLayout(labelLayout);
					} else {
						// A null layout clears the label layout, and executeCommand then runs no
						// layout.
						setLayout(null);
					}
				}
			}
		};
		// Attach the above event listeners to the corresponding event generator
		noLabelLayoutButton.addListener(SWT.Selection, labelLayoutButtonSelectedListener);
		annealingLabelLayoutButton.addListener(SWT.Selection, labelLayoutButtonSelectedListener);
		if(randomLabelLayoutButton != null){
			randomLabelLayoutButton.addListener(SWT.Selection, labelLayoutButtonSelectedListener);
		}

		// The buttons already exist at this point, so setSectionEnabled can disable them when
		// there is no layout source.
		if(getLayoutSource() == null)
			setSectionEnabled(false);
	}

	/**
	 * Specifies the active context of the property section.
	 * @see org.eclipse.ui.views.properties.tabbed.ISection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if (isFormHeading()) {
			getForm().setText(getFormTitleDisplayPolicy().getTitle(LayoutControlSectionsMessages.LabelLayoutControlPropertySection_SectionTitle, getPart()));
		}
		// Refreshes the radio buttons from the new input's label layout.
		update();
	}

	/**
	 * Specifies the whether the current section must be enabled or not.
	 * <p>This implementation enables or disables all the controls shown in the section.
	 */
	@Override
	protected void setSectionEnabled(boolean enabled) {
		super.setSectionEnabled(enabled);
		// Relies on createControls having run; only the random button may be null.
		getNoLabelLayoutButton().setEnabled(enabled);
		getAnnealingLabelLayoutButton().setEnabled(enabled);
		if (getRandomLabelLayoutButton() != null) {
			getRandomLabelLayoutButton().setEnabled(enabled);
		}
	}

	/**
	 * Returns the command attached to setting a label layout to be used
	 * by the specified layout source.
	 * @param layout the description of the graph layout to use  
	 */
	@Override
	protected Command getSetLayoutCommand(Object layout) {
		final ILayoutSource layoutSource = getLayoutSource();
		assert(layoutSource != null) : "The layout source must not be null.";
		
		// Create the request
		final SetLabelLayoutRequest request = new SetLabelLayoutRequest();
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
		if (command == null) {
			// Log and exit
			Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.LAYOUT_EDIT_POLICY_NOT_SETUP_ERROR, LayoutControlSectionsMessages.LabelLayoutControlPropertySection_LayoutEditPolicyNotSetupErrorMessage);
			return;
		}
		
		if (layout == null) {
			// Execute the simple command
			getViewer().getEditDomain().getCommandStack().execute(command);
			return;
		}
		
		// Create a compound command and fill the compound with the set label layout command
		CompoundCommand compoundCommand = new CompoundCommand(command.getLabel());
		compoundCommand.add(command);
		
		// Add a perform layout command.
		compoundCommand.add(getPerformLayoutCommandFactory().createCommand(getLayoutSource(), 2));
		
		// Run the compound command from the viewer edit domain command stack
		getViewer().getEditDomain().getCommandStack().execute(compoundCommand);
	}

	/**
	 * Updates the control of this section to the value of the layout to set on this section.
	 */
	@Override
	public void update() {
		super.update();
		
		// Update the radio button selection
		ILayoutSource layoutSource = getLayoutSource();
		IlvLabelLayout labelLayout = (layoutSource == null) ? null : layoutSource.getLabelLayout();
		// SWT does not deselect the other radio buttons when setSelection is called from code, so
		// all are cleared before exactly one is selected.
		getNoLabelLayoutButton().setSelection(false);
		getAnnealingLabelLayoutButton().setSelection(false);
		if (getRandomLabelLayoutButton() != null) {
			getRandomLabelLayoutButton().setSelection(false);					
		}
		if (labelLayout == null) {
			getNoLabelLayoutButton().setSelection(true);
		} else if (labelLayout instanceof IlvAnnealingLabelLayout) {
			getAnnealingLabelLayoutButton().setSelection(true);
		} else {
			// If the label layout is neither null nor annealing and no random button exists, no
			// button stays selected.
			if (getRandomLabelLayoutButton() != null) {
				getRandomLabelLayoutButton().setSelection(true);										
			}
		} 
	}

	/**
	 * Starts listening to the layout changes of the current layout source. 
	 */
	@Override
	protected final void startListenToLayoutChanges() {
		if(getLayoutSource() != null)
			getLayoutSource().addLayoutChangeListener(3, this);
	}

	/**
	 * Stops listening to the layout changes of the current layout source. 
	 */
	@Override
	protected final void stopListenToLayoutChanges() {
		if(getLayoutSource() != null)
			getLayoutSource().removeLayoutChangeListener(3, this);
	}

	/**
	 * Specifies the layout source related to this property section.  
	 * @param layoutSource the new active layout source
	 */
	@Override
	protected final void setLayoutSource(ILayoutSource layoutSource) {
		// Only delegates; being final, subclasses cannot change how the source is set.
		super.setLayoutSource(layoutSource);
	}

}
