package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.requests.SetLinkLayoutRequest;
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
 * Property section that displays a link layout control.
 * <p>
 * <i>Property sections</i> are visual components that display property values for a selected element in a view and that can be changed to
 * interactively change the element.
 * </p>
 */
public class LinkLayoutControlPropertySection extends AbstractGraphLayoutControlPropertySection {

    /**
     * Sets this property section's input. Invoked when the property section 'input' changes.
     * 
     * @param part the part associated with the property section
     * @param selection the selection in the specified <code>part</code>
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        // The superclass sets up the part and form first, so getPart() and getForm() below see the
        // new input.
        super.setInput(part, selection);
        // The title is set only when the section shows a form heading. The display policy may
        // adapt the base title to the current part.
        if (isFormHeading()) {
            getForm().setText(
            		getFormTitleDisplayPolicy().getTitle(LayoutControlSectionsMessages.LinkLayoutControlPropertySection_SectionTitle,
                                                        getPart()));
        }
    }

    /**
     * Creates a new property section that listens to specific parameter changes.
     */
    public LinkLayoutControlPropertySection() {
        // Only changes to flowDirection and globalLinkStyle are passed on to this section; other
        // parameter events are ignored.
        setGraphLayoutParameterEventFilter(new LinkLayoutParameterEventFilter());
    }

    /**
     * Creates a default configuration provider for this property section.
     * 
     * @return the default configuration provider
     */
    @Override
    protected IGraphLayoutConfigurationProvider createGraphLayoutConfigurationProvider() {
        return new DefaultLinkLayoutConfigurationProvider();
    }

    /**
     * Returns the description of the hyperlink that sets the layout configuration.
     * 
     * @return the hyperlink description
     */
    @Override
    protected String getSetGraphLayoutConfigurationHyperlinkDescription() {
        return LayoutControlSectionsMessages.LinkLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkDescription;
    }

    /**
     * Returns the label of the hyperlink that sets the layout configuration.
     * 
     * @return the hyperlink label
     */
    @Override
    protected String getSetGraphLayoutConfigurationHyperlinkLabel() {
        return LayoutControlSectionsMessages.LinkLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkLabel;
    }

    /**
     * Returns the link layout, returned by {@link ILayoutSource#getLinkLayout()}.
     * 
     * @param source the layout source used to get the link layout
     * @return the link layout [IlvGraphLayout]
     */
    @Override
    protected final IlvGraphLayout getGraphLayout(ILayoutSource source) {
        // A null source fails here with a clear localized message rather than a
        // NullPointerException in getLinkLayout().
        if (source == null)
            throw new IllegalArgumentException(LayoutControlSectionsMessages.LinkLayoutControlPropertySection_NoLayoutSourceErrorMessage);
        return source.getLinkLayout();
    }

    /**
     * Returns the link layout details section title.
     * 
     * @return the title of the link layout details section
     */
    @Override
    protected String getGraphLayoutDetailsSectionTitle() {
        return LayoutControlSectionsMessages.LinkLayoutControlPropertySection_GraphLayoutDetailsSectionTitle;
    }

    /**
     * Returns the link layout group description.
     * 
     * @return the group description of the link layout properties group
     */
    @Override
    protected String getGraphLayoutSectionDescription() {
        return LayoutControlSectionsMessages.LinkLayoutControlPropertySection_GraphLayoutSectionDescription;
    }

    /**
     * Returns the link layout group title.
     * 
     * @return the group title of the link layout properties group
     */
    @Override
    protected String getGraphLayoutSectionTitle() {
        return LayoutControlSectionsMessages.LinkLayoutControlPropertySection_GraphLayoutSectionTitle;
    }

    /**
     * Creates the command, which is executed when applying a layout.
     * 
     * @param layout the layout instance
     * @return the command that sets the layout
     */
    @Override
    protected Command getSetLayoutCommand(Object layout) {
        ILayoutSource layoutSource = getLayoutSource();
        // The check runs only with assertions enabled. Otherwise a null source fails on the next
        // lines with a NullPointerException.
        assert layoutSource != null : "The layout source must not be null."; //$NON-NLS-1$

        SetLinkLayoutRequest request = new SetLinkLayoutRequest();
        request.setLayout(layout);
        // The edit part may answer null when no edit policy handles the request. executeCommand
        // handles that case.
        return layoutSource.getEditPart().getCommand(request);
    }

    /**
     * Executes a given command to set the layout. When a layout is given, the link layout is performed afterwards.
     * 
     * @param command the command to execute
     * @param layout the layout instance, or <code>null</code>
     */
    @Override
    protected final void executeCommand(Command command, Object layout) {
        // A null command is logged under LAYOUT_EDIT_POLICY_NOT_SETUP_ERROR and nothing is put on the command stack.
        if (command == null) {
            Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.LAYOUT_EDIT_POLICY_NOT_SETUP_ERROR,
                      LayoutControlSectionsMessages.LinkLayoutControlPropertySection_LayoutEditPolicyNotSetupErrorMessage);
            return;
        }
        // With no layout given, only the set command runs and no layout pass follows.
        if (layout == null) {
            getViewer().getEditDomain().getCommandStack().execute(command);
        } else {
            // Wrapping both steps in one compound command makes them a single undo step under the
            // set command's label. The order matters: the layout is set first, then performed with
            // it.
            CompoundCommand compoundCommand = new CompoundCommand(command.getLabel());
            compoundCommand.add(command);
            compoundCommand.add(getPerformLayoutCommandFactory().createCommand(getLayoutSource(),
                                                                               1));
            // Execute the compound command
            getViewer().getEditDomain().getCommandStack().execute(compoundCommand);

        }
    }

    /**
     * Starts the listener that listen to the layout changes.
     */
    @Override
    protected final void startListenToLayoutChanges() {

        // The listener is registered under the key 2. Start and stop must pass the same value so
        // removal matches registration. With no layout source, nothing is registered.
        if (getLayoutSource() != null) {
            getLayoutSource().addLayoutChangeListener(2, this);
        }

    }

    /**
     * Stops the listener that listen to the layout changes.
     */
    @Override
    protected final void stopListenToLayoutChanges() {
        // With no layout source, there is nothing to remove.
        if (getLayoutSource() != null) {
            getLayoutSource().removeLayoutChangeListener(2, this);
        }

    }

    /**
     * Graph layout parameter event filter that selects available parameters for changes events.
     * <p>
     * The following parameters are selected: 
     * <ul>
     * <li><code>flowDirection</code></li>
     * <li><code>globalLinkStyle</code></li>
     * </ul>
     */
    protected class LinkLayoutParameterEventFilter implements IGraphLayoutParameterEventFilter {

        /**
         * @see ilog.views.eclipse.graphlayout.properties.sections.control.IGraphLayoutParameterEventFilter#select(ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent)
         */

        public boolean select(GraphLayoutParameterEvent event) {
            // Names are matched exactly and case-sensitively. A null parameter name selects
            // nothing, because equals is called on the literal.
            if ("flowDirection".equals(event.getParameterName())) //$NON-NLS-1$
                return true;
            if ("globalLinkStyle".equals(event.getParameterName())) //$NON-NLS-1$
                return true;

            return false;
        }

    }

}
