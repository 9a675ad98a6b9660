package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.GraphLayoutPlugin;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.LayoutDefaultValueProvider;
import ilog.views.eclipse.graphlayout.util.LayoutSimpleEditContext;

import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;

/**
 * An abstract implementation of the {@link IContextualGraphLayoutConfigurationProvider} interface. 
 */
public abstract class ContextualGraphLayoutConfigurationProvider extends
		AbstractGraphLayoutConfigurationProvider implements
		IContextualGraphLayoutConfigurationProvider {

	/** The Eclipse part that contains the property section */
	private IWorkbenchPart part;

	/** The layout source object */
	private ILayoutSource layoutSource;

	/**
	 * Creates and returns a layout of the specified class. The returned layout
	 * is configured by the default value provider of the part, using the edit
	 * part of the layout source.
	 * <p>
	 * Any subclass of {@link IlvGraphLayout} is supported. For example, the
	 * following code creates and returns a configured hierarchical layout:
	 * 
	 * <pre>
	 * IlvGraphLayout layout = <b>createAndConfigureLayout</b>(IlvHierarchicalLayout.class);
	 * </pre>
	 * 
	 * <p>
	 * If a {@code null} parameter is passed, an {@code
	 * IllegalArgumentException} is thrown.
	 * <p>
	 * If this method is called and no workbench part has been set, an error is
	 * logged and {@code null} is returned. The method
	 * {@link #setContext(IWorkbenchPart, ILayoutSource)} should have been
	 * called by now, either by the property section or by a direct call from a
	 * subclass. 
	 * <p>
	 * If this method is called and no layout
	 * source object has been set, an error is logged and {@code null} is
	 * returned. The method
	 * {@link #setContext(IWorkbenchPart, ILayoutSource)} should have been
	 * called by now, either by the property section or by a direct call from a
	 * subclass.
	 * <p>
	 * If an exception is thrown when the layout class is instantiated, an error
	 * is logged and null is returned.
	 * 
	 * @param clazz
	 *            A Java class of type {@link IlvGraphLayout}.
	 * 
	 * @return An instance of the specified class or null if a failure occurred.
	 * 
	 * @throws IllegalArgumentException
	 *             If a {@code null} value is specified for the layout class.
	 * 
	 * @see #setContext(IWorkbenchPart, ILayoutSource)
	 */
	@SuppressWarnings("unchecked")
	protected <L extends IlvGraphLayout> L createAndConfigureLayout(
			Class<L> clazz) {

		// A null class is treated as a programming error and throws. A missing context is only
		// logged and yields null.
		if (clazz == null) {
			throw new IllegalArgumentException(
					LayoutControlSectionsMessages.ContextualGraphLayoutConfigurationProvider_NoLayoutClassErrorMessage);
		}

		// Verify that a workbench part has been set
		if (getPart() == null) {
			// The part is checked before the layout source, so when both are missing only the part
			// error is logged.
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.NO_WORKBENCH_PART_SET_ERROR,
							LayoutControlSectionsMessages.ContextualGraphLayoutConfigurationProvider_NoPartErrorMessage);
			return null;
		}

		// Verify that we have a layout source
		if (getLayoutSource() == null) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.NO_LAYOUT_SOURCE_SET_ERROR,
							LayoutControlSectionsMessages.ContextualGraphLayoutConfigurationProvider_NoLayoutSourceErrorMessage);
			return null;
		}

		// Catching Throwable means every failure here ends as a logged error and a null result.
		// That covers a class that cannot be instantiated, an exception from its constructor, and
		// an error while configuring. The cast to L is unchecked, so a configureLayout result that
		// is not an L fails only at the caller's assignment.
		try {
			// Create and return a configured layout.
			// The first step is to create an instance of the specified layout
			// class.
			IlvGraphLayout layout = clazz.newInstance();

			// Then, we configure the layout
			LayoutDefaultValueProvider valueProvider = GraphLayoutPlugin
					.getDefault().getDefaultValueProvider(getPart());

			// With assertions disabled, a null provider raises a NullPointerException, which the
			// catch below logs and turns into a null result.
			assert (valueProvider != null) : "The default value provider must not be null."; //$NON-NLS-1$

			// We use a LayoutSimpleEditContext as the edit context, built from
			// the edit part of the layout source.
			return (L) valueProvider.configureLayout(layout,
					new LayoutSimpleEditContext(getLayoutSource()
							.getEditPart()));
		} catch (Throwable e) {
			Log
					.error(
							GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.LAYOUT_INSTANTIATION_FAILURE,
							NLS
									.bind(
											LayoutControlSectionsMessages.ContextualGraphLayoutConfigurationProvider_LayoutInstantiationFailureErrorMessage,
											clazz.getName()), e);
		}
		return null;
	}

	/**
	 * Creates and returns a copy of the specified layout. This method is handy
	 * when you need to preview a layout in a property section and you do not
	 * wish to make any changes to the layout actually used.
	 * <p>
	 * If a {@code null} parameter is passed, an {@code
	 * IllegalArgumentException} is thrown.
	 * 
	 * @param layout
	 *            A layout.
	 * 
	 * @return The copy of the layout.
	 * 
	 * @throws IllegalArgumentException
	 *             If a {@code null} value is specified for the layout.
	 */
	protected IlvGraphLayout createAndConfigureLayoutForPreview(
			IlvGraphLayout layout) {
		// The copy is returned as is, with no default values applied, so previewing never alters
		// the layout in use.
		if (layout == null) {
			throw new IllegalArgumentException(
					LayoutControlSectionsMessages.ContextualGraphLayoutConfigurationProvider_NoLayoutForPreviewErrorMessage);
		}
		// Clone the layout
		return layout.copy();
	}

	private void setPart(IWorkbenchPart part) {
		this.part = part;
	}

	/**
	 * Returns the part that contains the property section for which a
	 * configuration is needed.
	 * 
	 * @return A workbench part.
	 */
	public IWorkbenchPart getPart() {
		return part;
	}

	private void setLayoutSource(ILayoutSource layoutSource) {
		this.layoutSource = layoutSource;
	}

	/**
	 * Returns the layout source object for which a configuration is needed.
	 * 
	 * @return A layout source object.
	 */
	public ILayoutSource getLayoutSource() {
		return layoutSource;
	}

	/**
	 * Sets the context of the provider. This method will clean up the existing
	 * configurations by calling {@link #removeAllGraphLayoutConfigurations()}
	 * and then it sets the specified context by caching the part and layout
	 * source objects.
	 * <p>
	 * After the context is ready, the method
	 * {@link #createConfigurations()} is called and subclasses must respond by
	 * (re)creating and adding configuration objects in the provider.
	 * 
	 * @see #createConfigurations()
	 */
	public void setContext(IWorkbenchPart part, ILayoutSource lsource) {
		// Check what is changed in the specified context.
		if (part != getPart() || lsource != getLayoutSource()) {
			// If the context is changed, we try to set the new context.
			removeAllGraphLayoutConfigurations();
			// Old configurations are dropped first. Both part and source are stored before
			// createConfigurations runs, so subclasses can call createAndConfigureLayout from it.
			// Passing the same pair again keeps the existing configurations because the check
			// above uses identity.
			setPart(part);
			setLayoutSource(lsource);
			createConfigurations();
		}
	}

	/**
	 * This method is called whenever the context of the provider is changed. This
	 * method should recreate and readd all the configurations to the provider.
	 */
	protected abstract void createConfigurations();
}
