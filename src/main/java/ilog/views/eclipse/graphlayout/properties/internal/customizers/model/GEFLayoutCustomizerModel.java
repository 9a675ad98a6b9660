package ilog.views.eclipse.graphlayout.properties.internal.customizers.model;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.labellayout.ILabelEditPart;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.sections.AbstractLayoutPropertySection;
import ilog.views.eclipse.graphlayout.properties.sections.LayoutSectionsMessages;
import ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutCustomizerModel;
import ilog.views.eclipse.graphlayout.util.LayoutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

/**
 * Customizer model which moderates the interaction between the layout
 * customizer and the edit parts selected in a GEF viewer, and which can apply
 * property changes immediately or after a delay.
 */
public class GEFLayoutCustomizerModel extends IlvGraphLayoutCustomizerModel {

	private EditPartViewer viewer;
	private Object modelObj;
	/**
	 * Holds only the most recently scheduled task. Earlier ones are no longer tracked.
	 */
	private ExecuteTask lastPendingTask;
	private AbstractLayoutPropertySection.PropertySectionUpdateContext propertySectionUpdateContext;

	private void setLastPendingTask(ExecuteTask task) {
		lastPendingTask = task;
	}

	/**
	 * Cancels only when the pending task targets the same attributes object and its captured
	 * context is contained in the current context. Otherwise the older task stays scheduled and
	 * still runs. The reference is dropped in both cases, so only the newest task can be cancelled
	 * later.
	 */
	private void cancelLastPendingTask(
			IlvCustomizerPropertyAttributes attributes) {
		if (lastPendingTask != null) {
			// If we have a pending task which is not ended and which targets
			// also this customizer and the same property
			// => we remove it.
			if (!lastPendingTask.isTerminated()
					&& lastPendingTask.getAttributes() == attributes
					&& getContext().containsAll(lastPendingTask.getContext())) {
				lastPendingTask.terminate();
			}
			lastPendingTask = null;
		}
	}

	private void scheduleLastPendingTask(int delay) {
		if (lastPendingTask != null && !lastPendingTask.isTerminated()) {
			// Display.getCurrent() returns null off the SWT UI thread, so a delayed setValue must
			// be called from the UI thread. The task then also runs on that thread.
			Display.getCurrent().timerExec(delay, lastPendingTask);
		}
	}

	/**
	 * Gets the current viewer. The selected edit parts of this viewer
	 * determine the context of the property changes.
	 * 
	 * @return the current viewer
	 * @see #setViewer(EditPartViewer)
	 */
	public EditPartViewer getViewer() {
		return viewer;
	}

	/**
	 * Sets the current viewer.
	 * 
	 * @param viewer
	 *            the current viewer
	 * @see #getViewer()
	 */
	public void setViewer(EditPartViewer viewer) {
		if (viewer == null) {
			throw new IllegalArgumentException(
					LayoutSectionsMessages.GEFLayoutCustomizerModel_NullViewerErrorMessage);
		}
		this.viewer = viewer;
	}

	public AbstractLayoutPropertySection.PropertySectionUpdateContext getPropertySectionUpdateContext() {
		return propertySectionUpdateContext;
	}

	public void setPropertySectionUpdateContext(
			AbstractLayoutPropertySection.PropertySectionUpdateContext propertySectionUpdateContext) {
		this.propertySectionUpdateContext = propertySectionUpdateContext;
	}

	/**
	 * Gets the selected links in the viewer.
	 * 
	 * @return an iterator on the ConnectionEditPart selected in the viewer.
	 */
	public Iterator<?> getSelectedLinks() {
		// Without a viewer this logs and returns an empty iterator instead of failing, so
		// getContext moves on to the next kind.
		if (getViewer() == null) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.MISSING_VIEWER_SETTING_ERROR,
							LayoutSectionsMessages.GEFLayoutCustomizerModel_NullViewerErrorMessage);
			return Collections.emptySet().iterator();
		}

		List<ConnectionEditPart> list = new ArrayList<ConnectionEditPart>();
		for (Object o : getViewer().getSelectedEditParts())
			if (LayoutUtil.isConnection((EditPart) o))
				list.add((ConnectionEditPart) o);
		return list.iterator();
	}

	/**
	 * Gets the selected nodes in the viewer.
	 * 
	 * @return an iterator on the NodeEditPart selected in the viewer.
	 */
	public Iterator<?> getSelectedNodes() {
		if (getViewer() == null) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.MISSING_VIEWER_SETTING_ERROR,
							LayoutSectionsMessages.GEFLayoutCustomizerModel_NullViewerErrorMessage);
			return Collections.emptySet().iterator();
		}

		List<NodeEditPart> list = new ArrayList<NodeEditPart>();
		for (Object o : getViewer().getSelectedEditParts())
			if (LayoutUtil.isNode((EditPart) o))
				list.add((NodeEditPart) o);
		return list.iterator();
	}

	/**
	 * Gets the selected node labels in the viewer.
	 * 
	 * @return an iterator on the node labels selected in the viewer
	 */
	public Iterator<?> getSelectedNodeLabels() {
		if (getViewer() == null) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.MISSING_VIEWER_SETTING_ERROR,
							LayoutSectionsMessages.GEFLayoutCustomizerModel_NullViewerErrorMessage);
			return Collections.emptySet().iterator();
		}

		List<ILabelEditPart> list = new ArrayList<ILabelEditPart>();
		for (Object o : getViewer().getSelectedEditParts())
			if (LayoutUtil.isNodeLabel((EditPart) o))
				list.add((ILabelEditPart) o);
		return list.iterator();
	}

	/**
	 * Gets the selected link labels in the viewer.
	 * 
	 * @return an iterator on the link labels selected in the viewer.
	 */
	public Iterator<?> getSelectedLinkLabels() {
		if (getViewer() == null) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.MISSING_VIEWER_SETTING_ERROR,
							LayoutSectionsMessages.GEFLayoutCustomizerModel_NullViewerErrorMessage);
			return Collections.emptySet().iterator();
		}

		List<ILabelEditPart> list = new ArrayList<ILabelEditPart>();
		for (Object o : getViewer().getSelectedEditParts()) {
			if (LayoutUtil.isConnectionLabel((EditPart) o)) {
				list.add((ILabelEditPart) o);
			}
		}
		return list.iterator();
	}

	/**
	 * Gets the context subject to changes when setting layout properties,
	 * corresponding to the selected items in the viewer.
	 * 
	 * @return the set of selected items
	 */
	public Set<GraphicalEditPart> getContext() {
		// Use the first kind of selected edit parts found.
		Set<GraphicalEditPart> normalized = new HashSet<GraphicalEditPart>();
		// Selected kinds are ranked nodes, links, node labels, link labels, and only the first
		// kind present is kept. For example, two nodes plus one link selected gives just the two
		// nodes.
		Iterator<?> it = getSelectedNodes();
		if (it.hasNext()) {
			while (it.hasNext())
				normalized.add((GraphicalEditPart) it.next());
			return normalized;
		}

		it = getSelectedLinks();
		if (it.hasNext()) {
			while (it.hasNext())
				normalized.add((GraphicalEditPart) it.next());
			return normalized;
		}

		it = getSelectedNodeLabels();
		if (it.hasNext()) {
			while (it.hasNext())
				normalized.add((GraphicalEditPart) it.next());
			return normalized;
		}
		it = getSelectedLinkLabels();
		if (it.hasNext()) {
			while (it.hasNext())
				normalized.add((GraphicalEditPart) it.next());
			return normalized;
		}

		// Nothing was selected: use the EditPart of the layout source.
		return Collections.singleton(LayoutUtil.getLayoutSource(getViewer(),
				getModelObject()).getEditPart());
	}

	/**
	 * Gets the model object of the property customized.
	 * 
	 * @return the model object
	 * @see #setModelObject(Object)
	 */
	public Object getModelObject() {
		return modelObj;
	}

	/**
	 * Sets the model object of the property customized.
	 * 
	 * @param object
	 *            the model object
	 * @see #getModelObject()
	 */
	public void setModelObject(Object object) {
		modelObj = object;
	}

	/**
	 * Sets a value immediately on the current context.
	 * 
	 * @param customizerAttributes
	 *            the customizer attributes
	 * @param modelValue
	 *            the model value (new property value)
	 * @throws IlvCustomizerException
	 *             if an error occurs during the configuration
	 */
	@Override
	public final void setValue(
			IlvCustomizerPropertyAttributes customizerAttributes,
			Object modelValue) throws IlvCustomizerException {
		// Applies immediately on the current selection and does not cancel a pending delayed task.
		setValueImpl(customizerAttributes, modelValue, getContext());
	}

	/**
	 * Sets a value with a delay. A negative delay is treated as 0.
	 * 
	 * @param customizerAttributes
	 *            the customizer attributes
	 * @param modelValue
	 *            the model value (new property value)
	 * @param delay
	 *            the delay of execution
	 */
	public final void setValue(
			IlvCustomizerPropertyAttributes customizerAttributes,
			Object modelValue, int delay) throws IlvCustomizerException {
		// Null attributes are rejected before the delay is read, so no task is ever created
		// without attributes.
		if (customizerAttributes == null) {
			throw new IlvCustomizerException(
					LayoutSectionsMessages.GEFLayoutCustomizerModel_NullPropertyErrorMessage);
		} else if (delay < 0) {
			Log
					.warning(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.INVALID_SPINNER_DELAY,
							NLS
									.bind(
											LayoutSectionsMessages.GEFLayoutCustomizerModel_InvalidDelayWarningMessage,
											Integer.valueOf(delay)));
			delay = 0;
		}
		// A zero delay, including a clamped negative one, applies synchronously and leaves any
		// pending delayed task untouched.
		if (delay == 0)
			setValueImpl(customizerAttributes, modelValue, getContext());
		else {
			// Order matters: cancel the old task, record the new one, then schedule it, because
			// scheduling reads lastPendingTask.
			cancelLastPendingTask(customizerAttributes);
			setLastPendingTask(new ExecuteTask(customizerAttributes, modelValue));
			scheduleLastPendingTask(delay);
		}
	}

	/**
	 * This method is the core customization point for customizers. The default
	 * implementation sets the value through the superclass.
	 * 
	 * @param customizerAttributes
	 *            the customizer attribute
	 * @param modelValue
	 *            the model value (new property value)
	 * @param contexts
	 *            the context of configuration
	 */
	protected void setValueImpl(
			IlvCustomizerPropertyAttributes customizerAttributes,
			Object modelValue, Set<GraphicalEditPart> contexts) {
		// update properties values
		if (customizerAttributes == null) {
			// Null attributes throw here, while an empty or null context is only logged and
			// ignored.
			throw new IllegalArgumentException(
					LayoutSectionsMessages.GEFLayoutCustomizerModel_NullPropertyErrorMessage);
		} else if (contexts == null || contexts.isEmpty()) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.PROPERTY_CONFIGURATION_MISSING_CONTEXT_ERROR,
							NLS
									.bind(
											LayoutSectionsMessages.GEFLayoutCustomizerModel_PropertyConfigurationMissingContextErrorMessage,
											customizerAttributes
													.getPropertyName()));
			return;
		}
		try {
			debug(String
					.format(
							"Set value \"%s\" on property \"%s\" [%s].", modelValue, customizerAttributes.getDisplayedTitle(), contexts)); //$NON-NLS-1$
			// The updating flag covers only super.setValue, and finally clears it even when an
			// IlvCustomizerException is logged.
			if (getPropertySectionUpdateContext() != null)
				getPropertySectionUpdateContext().setUpdating(true);
			super.setValue(customizerAttributes, modelValue);
		} catch (IlvCustomizerException e) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.PROPERTY_CONFIGURATION_FAILURE,
							NLS
									.bind(
											LayoutSectionsMessages.GEFLayoutCustomizerModel_PropertyConfigurationErrorMessage,
											customizerAttributes
													.getPropertyName(),
											modelValue), e);
		} finally {
			if (getPropertySectionUpdateContext() != null)
				getPropertySectionUpdateContext().setUpdating(false);
		}
	}

	/**
	 * Runs at most once. run marks the task terminated, and a terminated task does nothing, so a
	 * cancelled task that its timer still fires is a no-op.
	 */
	private class ExecuteTask implements Runnable {
		private boolean terminated = false;
		private Set<GraphicalEditPart> context;
		private IlvCustomizerPropertyAttributes attributes;
		private Object value;

		public ExecuteTask(IlvCustomizerPropertyAttributes attributes,
				Object value) {
			assert attributes != null;
			// The selection is captured when the request is made. The delayed change applies to
			// the parts selected at that moment, not to the selection at run time.
			this.context = GEFLayoutCustomizerModel.this.getContext();
			this.attributes = attributes;
			this.value = value;
		}

		public final Set<GraphicalEditPart> getContext() {
			return context;
		}

		public final IlvCustomizerPropertyAttributes getAttributes() {
			return attributes;
		}

		public final Object getValue() {
			return value;
		}

		public boolean isTerminated() {
			return terminated;
		}

		public void terminate() {
			terminated = true;
		}

		public void run() {
			if (!isTerminated()) {
				// This dispatches to the subclass override, so a delayed change goes through the
				// same path as an immediate one.
				GEFLayoutCustomizerModel.this.setValueImpl(getAttributes(),
						getValue(), getContext());
				terminate();
			}
		}

	}

	private void debug(String msg) {
		GraphLayoutPropertiesPlugin.getDefault().debug(msg);
	}

}
