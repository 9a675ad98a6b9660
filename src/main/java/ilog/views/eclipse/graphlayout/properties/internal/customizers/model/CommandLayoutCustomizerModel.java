/*
 * Turns a value edited in a layout customizer into undoable GEF commands on the selected edit
 * parts, followed by a command that reruns the layout. setValueImpl receives the selection context
 * from the superclass and builds a SetLayoutPropertyRequest whose type comes from getRequestType.
 * For a non-local property whose layout object no longer matches the selected part, it sends the
 * request to the part's layout source instead. execute gathers each part's command into one
 * compound command, appends the factory's layout command and runs it on the viewer's command
 * stack. The viewer and the perform-layout factory must both be set before any value is applied.
 */
package ilog.views.eclipse.graphlayout.properties.internal.customizers.model;

import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;
import ilog.views.eclipse.graphlayout.IGrapherEditPart;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.edit.requests.SetLayoutPropertyRequest;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTLayoutCustomizer;
import ilog.views.eclipse.graphlayout.properties.sections.IPerformLayoutCommandFactory;
import ilog.views.eclipse.graphlayout.properties.sections.LayoutSectionsMessages;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.util.Collections;
import java.util.Set;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.osgi.util.NLS;

/**
 * Customizer model that implements the command approach for propagating
 * modifications across the whole model of the layout. This customizer model
 * will automatically take care of chaining the commands for modifying the
 * properties on the appropriate edit parts and request a layout using the
 * command provided by an IPerformLayoutCommandFactory.
 */
public class CommandLayoutCustomizerModel extends GEFLayoutCustomizerModel {
	/**
	 * Stays null until the setter is called, because the setter rejects null; execute dereferences
	 * it without a check.
	 */
	private IPerformLayoutCommandFactory performLayoutCommandFactory;

	/**
	 * Gets the command factory providing commands to perform the layout.
	 * Commands are appended to every commands that modifies a layout property.
	 * 
	 * @return the factory
	 * @see #setPerformLayoutCommandFactory(IPerformLayoutCommandFactory)
	 */
	public IPerformLayoutCommandFactory getPerformLayoutCommandFactory() {
		return performLayoutCommandFactory;
	}

	/**
	 * Sets the command factory to use to request a layout.
	 * 
	 * @param performLayoutCommandFactory
	 * @see #getPerformLayoutCommandFactory()
	 */
	public void setPerformLayoutCommandFactory(
			IPerformLayoutCommandFactory performLayoutCommandFactory) {
		if (performLayoutCommandFactory == null) {
			throw new IllegalArgumentException(
					LayoutSectionsMessages.CommandLayoutCustomizerModel_NullPerformLayoutCommandFactoryErrorMessage);
		}
		this.performLayoutCommandFactory = performLayoutCommandFactory;
	}

	@SuppressWarnings("unchecked")
	private void execute(SetLayoutPropertyRequest request,
			Set<GraphicalEditPart> editParts) {
		assert request != null : "The request must not be null.";//$NON-NLS-1$
		assert editParts != null : "The context must not be null.";//$NON-NLS-1$

		CommandStack stack = getViewer().getEditDomain().getCommandStack();
		CompoundCommand command = new CompoundCommand();

		for (EditPart editPart : editParts) {
			Command c = editPart.getCommand(request);
			if (c == null) {
				Log
						.error(
								GraphLayoutPropertiesPlugin.getDefault(),
								GraphLayoutPropertiesStatusCodes.LAYOUT_PROPERTY_EDIT_POLICY_NOT_SETUP_ERROR,
								LayoutSectionsMessages.CommandLayoutCustomizerModel_LayoutPropertyEditPolicyRequiredErrorMessage);
				continue;
			}
			if (command.getLabel() == null)
				command.setLabel(c.getLabel());
			// Logged only for parts that returned a command, so skipped parts leave no debug
			// trace.
			debug(String
					.format(
							"Set value \"%s\" on property \"%s\" [%s].", request.getValue(), request.getPropertyDescriptor().getName(), editPart)); //$NON-NLS-1$
			// The compound takes its label from the first part that returned a command. A part
			// that returns no command is logged and skipped.
			command.add(c);
		}
		// Maps the request type string to the 0/1/2 code the factory expects, matching the strings
		// from getRequestType. For example, "set link layout property" gives 1, and any
		// unrecognised type stays 0.
		int layoutType = 0;
		String type = (String) request.getType();
		if ("set link layout property" //$NON-NLS-1$
				.equals(type))
			layoutType = 1;
		else if ("set label layout property" //$NON-NLS-1$
				.equals(type))
			layoutType = 2;
		ILayoutSource ls = LayoutUtil.getLayoutSource(getViewer(),
				getModelObject());

		// The layout command is appended even when no part contributed a property command, so a
		// layout can run with no property change.
		command
				.add(getPerformLayoutCommandFactory().createCommand(ls,
						layoutType));
		// Running the whole compound through the command stack makes the property changes and the
		// layout a single undo step.
		stack.execute(command);
	}

	protected String getRequestType(Object layout) {
		ILayoutSource ls = LayoutUtil.getLayoutSource(getViewer(),
				getModelObject());
		// Compares by identity, in the order graph, link, label. If one object fills two roles,
		// the first match wins.
		if (ls.getGraphLayout() == layout)
			return "set graph layout property"; //$NON-NLS-1$
		else if (ls.getLinkLayout() == layout)
			return "set link layout property"; //$NON-NLS-1$
		else if (ls.getLabelLayout() == layout)
			return "set label layout property"; //$NON-NLS-1$
		// If the object matches none of the three layouts, including when it is null, the error is
		// logged and then thrown. setValueImpl's catch block logs it again.
		String message = NLS
				.bind(
						LayoutSectionsMessages.CommandLayoutCustomizerModel_LayoutTypeRetrievalErrorMessage,
						((layout == null) ? "null" : layout.getClass()//$NON-NLS-1$
								.getName()));
		Log.error(GraphLayoutPropertiesPlugin.getDefault(),
				GraphLayoutPropertiesStatusCodes.LAYOUT_TYPE_RETRIEVAL_FAILURE, message);
		throw new RuntimeException(message);
	}

	@Override
	protected void setValueImpl(IlvCustomizerPropertyAttributes attributes,
			Object value, Set<GraphicalEditPart> editParts) {
		// Without a context there is no edit part to ask for a command, so the change is dropped
		// after logging.
		if (editParts == null || editParts.isEmpty()) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.PROPERTY_CONFIGURATION_MISSING_CONTEXT_ERROR,
							NLS
									.bind(
											LayoutSectionsMessages.CommandLayoutCustomizerModel_PropertyConfigurationMissingContextErrorMessage,
											attributes.getPropertyName()));
			return;
		}
		try {
			IlvCustomizerTargetObjectModel om = (IlvCustomizerTargetObjectModel) attributes
					.getCustomizerTargetModel();
			Object target = om.getTargetObject();
			SetLayoutPropertyRequest request = new SetLayoutPropertyRequest(
					getRequestType(target), target.getClass(), attributes
							.getPropertyDescriptor());
			request.setValue(value);
			// Only the first part produced by the set's iterator is examined. With several
			// selected parts, which one is examined depends on the set's iteration order.
			GraphicalEditPart part = editParts.iterator().next();
			// For a non-local property, make sure that the layout object is
			// the one corresponding to the selected GraphicalEditPart
			if (!request.isLocalProperty()) {
				boolean serviceObjectHasChanged = false;
				if (!LayoutUtil.isLayoutSource(part))
					serviceObjectHasChanged = true;
				else {
					Object partLayout = null;
					// Uses the same 0/1/2 numbering as execute. Any other value leaves partLayout null,
					// so the target counts as changed unless it is null too.
					switch (request.getLayoutType()) {
					case 0:
						partLayout = LayoutUtil.getLayoutSource(
								(IGrapherEditPart) part).getGraphLayout();
						break;
					case 1:
						partLayout = LayoutUtil.getLayoutSource(
								(IGrapherEditPart) part).getLinkLayout();
						break;
					case 2:
						partLayout = LayoutUtil.getLayoutSource(
								(IGrapherEditPart) part).getLabelLayout();
						break;
					}
					// Identity check. If the part's source holds another layout instance for this
					// role, the target is stale and the request is redirected.
					serviceObjectHasChanged = target != partLayout;
				}
				if (serviceObjectHasChanged) {
					ILayoutSource ls = null;
					// If the object in the part is no more valid, propagate the
					// configuration to the corresponding source EditPart.
					if (LayoutUtil.isNode(part)) {
						ls = LayoutUtil
								.getLayoutSourceFromNode((NodeEditPart) part);
					} else if (LayoutUtil.isConnection(part)) {
						ls = LayoutUtil
								.getLayoutSourceFromConnection((ConnectionEditPart) part);
					} else if (LayoutUtil.isLabel(part)) {
						ls = LayoutUtil
								.getLayoutSourceFromLabel((ILabelEditPart) part);
					}
					// The updating flag is raised before executing, so property-section refreshes
					// triggered by the command stack can see that an update is in progress.
					if (ls != null) {
						// Prevent side-effects
						if (getPropertySectionUpdateContext() != null)
							getPropertySectionUpdateContext().setUpdating(true);
						execute(request, Collections.singleton(ls
								.getEditPart()));
						((SWTLayoutCustomizer) attributes.getCustomizer())
								.update();
						// Returning here skips the fallback execution below; the finally block
						// still clears the updating flag.
						return;
					} else
						Log
								.error(
										GraphLayoutPropertiesPlugin.getDefault(),
										GraphLayoutPropertiesStatusCodes.GLOBAL_PROPERTY_CONFIGURATION_FROM_PER_OBJECT_PSHEET_ERROR,
										NLS
												.bind(
														LayoutSectionsMessages.CommandLayoutCustomizerModel_GlobalPropertyConfigurationErrorMessage,
														attributes
																.getPropertyName()));
				}
			}
			// Prevent side-effects
			if (getPropertySectionUpdateContext() != null)
				getPropertySectionUpdateContext().setUpdating(true);
			execute(request, editParts);
			((SWTLayoutCustomizer) attributes.getCustomizer()).update();
		} catch (Throwable e) {
			// Catches Throwable, so the RuntimeException from getRequestType, a missing factory or
			// viewer, and assertion errors are all logged here and never reach the caller.
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.PROPERTY_CONFIGURATION_FAILURE,
							NLS
									.bind(
											LayoutSectionsMessages.CommandLayoutCustomizerModel_PropertyConfigurationErrorMessage,
											attributes.getPropertyName(),
											value), e);
		} finally {
			// Clears the flag on every path, including the early returns and failures, so the
			// property section is never left in the updating state.
			if (getPropertySectionUpdateContext() != null)
				getPropertySectionUpdateContext().setUpdating(false);
		}
	}

	private void debug(String msg) {
		GraphLayoutPropertiesPlugin.getDefault().debug(msg);
	}
}
