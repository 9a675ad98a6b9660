package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.events.LayoutChangeEvent;
import ilog.views.eclipse.graphlayout.properties.sections.DefaultPerformLayoutCommandFactory;
import ilog.views.eclipse.graphlayout.properties.sections.IFormTitleDisplayPolicy;
import ilog.views.eclipse.graphlayout.properties.sections.IPerformLayoutCommandFactory;
import ilog.views.eclipse.graphlayout.source.ILayoutChangeListener;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Abstract implementation of an Eclipse properties view section to display the
 * settings of an
 * {@link ilog.views.eclipse.graphlayout.source.ILayoutSource}'s graph layout.
 */
public abstract class AbstractLayoutControlPropertySection extends
	AbstractPropertySection implements ILayoutChangeListener {

    /**
     * parent and form stay null until createControls runs.
     */
    private Composite parent;
    private Form form;
    private ILayoutSource source;
    private IFormTitleDisplayPolicy formTitleDisplayPolicy;
    private IPerformLayoutCommandFactory performLayoutCommandFactory;

    /**
     * Super constructor that sets up a default action factory.
     */
    public AbstractLayoutControlPropertySection() {
	super();
	// This overridable factory runs during construction, before subclass fields are initialized. A
	// null result makes the setter throw, so construction fails.
	setPerformLayoutCommandFactory(createPerformLayoutCommandFactory());
    }

    /**
     * Returns the parent composite that was passed to the
     * <code>createControls()</code> method.
     * 
     * @return The composite returned when the property section was created.
     */
    protected final Composite getParent() {
	return parent;
    }

    /**
     * Returns the Form that was created in the <code>createControls</code>
     * method. A subclass needs to add content to this form in order to create
     * the UI of the property section.
     * 
     * @return The Form that was created when the property section was created.
     */
    public final Form getForm() {
	return form;
    }

    private void setForm(Form form) {
	this.form = form;
    }

    /**
     * Returns the layout source object that is currently being used by the
     * property section.
     * 
     * @return The current layout source.
     */
    protected final ILayoutSource getLayoutSource() {
	return source;

    }

    /**
     * Returns the GraphicalViewer, or <code>null</code>.
     * 
     * @see ILayoutSource#getViewer()
     * @return an EditPartViewer instance or <code>null</code>
     */
    protected final EditPartViewer getViewer() {
	ILayoutSource lsource = getLayoutSource();
	if (lsource == null)
	    return null;
	return lsource.getViewer();
    }

    /**
     * Returns the section's form title display policy.
     */
    public IFormTitleDisplayPolicy getFormTitleDisplayPolicy() {
	return formTitleDisplayPolicy;
    }

    /**
     * Sets the section's form title display policy. If a policy is set, the
     * section's form will be decorated as a form heading (a title with icons
     * and specific decoration for the form).
     * 
     * @param formTitleDisplayPolicy
     *            A form title display policy.
     */
    public void setFormTitleDisplayPolicy(
	    IFormTitleDisplayPolicy formTitleDisplayPolicy) {
	this.formTitleDisplayPolicy = formTitleDisplayPolicy;
    }

    /**
     * Returns whether the property section title display policy is set to
     * display it as a form heading.
     * 
     * @return <code>true</code> if the property section title is set to be
     *         displayed as a form heading, <code>false</code> if not.
     * 
     * @see #getFormTitleDisplayPolicy
     * @see #setFormTitleDisplayPolicy(IFormTitleDisplayPolicy)
     */
    protected final boolean isFormHeading() {
	// Any non-null policy turns on the heading. The policy itself is not consulted here, and it
	// must be set before createControls to take effect.
	if (getFormTitleDisplayPolicy() != null) {
	    return true;
	}
	return false;
    }

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
	assert parent != null;
	assert tabbedPropertySheetPage != null;
	// The superclass creates the widget factory used below, so it must run first. The parent is
	// stored before the form is created from it.
	super.createControls(parent, tabbedPropertySheetPage);
	this.parent = parent;
	Form f = getWidgetFactory().createForm(getParent());
	// Decorate the form heading in the form.
	if (isFormHeading()) {
	    getWidgetFactory().decorateFormHeading(f);
	}
	setForm(f);
    }

    /**
     * 
     * Creates a default perform layout command factory.
     * 
     * @return A default perform layout command factory.
     * 
     * @see IPerformLayoutCommandFactory
     */
    protected IPerformLayoutCommandFactory createPerformLayoutCommandFactory() {
	return new DefaultPerformLayoutCommandFactory();
    }

    /**
     * Returns the perform layout command factory used by this property section.
     * 
     * @return The used perform layout command factory.
     * 
     * @see IPerformLayoutCommandFactory
     */
    public IPerformLayoutCommandFactory getPerformLayoutCommandFactory() {
	return performLayoutCommandFactory;
    }

    /**
     * Sets the perform layout command factory for this property section.
     * 
     * @param actionFactory
     *            The perform layout command factory.
     * 
     * @see IPerformLayoutCommandFactory
     */
    public void setPerformLayoutCommandFactory(
	    IPerformLayoutCommandFactory actionFactory) {
	// Rejecting null guarantees getPerformLayoutCommandFactory never returns null after
	// construction.
	if (actionFactory == null) {
	    throw new IllegalArgumentException(
		    LayoutControlSectionsMessages.AbstractLayoutControlPropertySection_NoPerformLayoutCommandFactoryErrorMessage);
	}
	this.performLayoutCommandFactory = actionFactory;
    }

    /**
     * Set the layout source object to use in order to extract the layout object
     * for this object. Setting to <code>null</code> puts the property section
     * in a default state.
     * 
     * @param lsource
     *            The layout source object or <code>null</code>.
     */
    protected void setLayoutSource(ILayoutSource lsource) {
	// Comparison is by identity, so passing the current source again does nothing and listeners
	// are not registered twice. Both listener calls read getLayoutSource(), so stop has to run
	// before the field changes and start after it. Otherwise the listener would stay on the old
	// source.
	if (getLayoutSource() == lsource)
	    return;
	stopListenToLayoutChanges();
	source = lsource;
	startListenToLayoutChanges();
    }

    /**
     * This method is called in order to configure the property section when the
     * input selection is associated with an object for which no layout source
     * was found.
     * 
     * @param enable
     *            Whether the property section should be enabled. If
     *            <code>false</code>, the UI widgets should be disabled. Note
     *            that if <code>true</code> is passed, the widgets should be
     *            appropriately configured.
     */
    protected void setSectionEnabled(boolean enable) {

    }

    /**
     * Return a command to set the layout for the property section's layout
     * source object.
     * 
     * @param layout
     *            Layout to set.
     * @return A command to set the layout.
     */
    protected abstract Command getSetLayoutCommand(Object layout);

    /**
     * Uses {@link #getSetLayoutCommand(Object)} to construct the command and
     * calls {@link #executeCommand(Command, Object)} in order to execute the
     * command.
     * 
     * @param layout
     *            Layout to set.
     */
    protected void setLayout(Object layout) {
	// The requested value travels with the command because it is needed again when the command is
	// undone or redone.
	executeCommand(getSetLayoutCommand(layout), layout);
    }

    /**
     * Execute a command. The second parameter is the wanted value after command
     * execution, it will be needed when the command is undone/redone.
     * 
     * @param command
     *            Command to execute.
     * @param value
     *            Value of the command.
     * 
     */
    protected abstract void executeCommand(Command command, Object value);

    @Override
    public void dispose() {
	// Listeners are detached before super.dispose. Clearing the source afterwards also makes any
	// later layoutChanged call return early.
	stopListenToLayoutChanges();
	setLayoutSource(null);

	super.dispose();
    }

    /**
     * Method that returns whether the section should use the extra space
     * available. Returns <code>true</code>.
     */
    @Override
    public boolean shouldUseExtraSpace() {
	return true;
    }

    /**
     * Uses the first element of the selection to find the layout source.
     * 
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart,
     *      org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
	// The assertion only runs with assertions enabled.
	assert selection != null : "The selection must not be null.";
	// Call the super.setInput to ensure correct workbench part.
	super.setInput(part, selection);
	// A non-structured selection, an empty one, or one whose first element is not an
	// IGrapherEditPart all clear the source. With several elements selected, only the first one
	// counts.
	if (selection instanceof IStructuredSelection) {
	    IStructuredSelection ssel = (IStructuredSelection) selection;
	    if (ssel.isEmpty() || ssel.size() == 0) {
		setLayoutSource(null);
		return;
	    }
	    Object input = ssel.getFirstElement();
	    if (!(input instanceof IGrapherEditPart)) {
		setLayoutSource(null);
		return;
	    }

	    IGrapherEditPart gp = (IGrapherEditPart) input;
	    setLayoutSource(LayoutUtil.getLayoutSource(gp));
	} else {
	    setLayoutSource(null);
	}
    }

    /**
     * Initialize the listeners attached to the layout source.
     */
    protected abstract void startListenToLayoutChanges();

    /**
     * Removes the listeners attached to the layout source.
     */
    protected abstract void stopListenToLayoutChanges();

    /**
     * Method that is called when the layout of the layout source is changed. It
     * calls {@link #update()} in order to update the UI fields.
     */
    public void layoutChanged(LayoutChangeEvent event) {
	ILayoutSource lsource = getLayoutSource();
	if (lsource == null)
	    return;
	// Comparison is by identity, so events raised by any other source, such as one set earlier,
	// leave the UI unchanged.
	if (event.getSource() == lsource) {
	    update();
	}
    }

    /**
     * Calls {@link #setSectionEnabled(boolean)} with whether a layout source
     * object is set.
     */
    public void update() {
	// Enable the section if there is a layout source.
	setSectionEnabled(getLayoutSource() != null);
    }
}
