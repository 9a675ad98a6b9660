package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizer;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.events.LayoutChangeEvent;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryAdapter;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTLayoutCustomizer;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.factories.AbstractSWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.factories.AbstractTabbedSWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.factories.SimpleSWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.factories.TabbedSWTCustomizerFactory;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.model.CommandLayoutCustomizerModel;
import ilog.views.eclipse.graphlayout.runtime.customizer.IlvGraphLayoutTargetObjectModel;
import ilog.views.eclipse.graphlayout.source.ILayoutChangeListener;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;
import ilog.views.eclipse.graphlayout.util.IMeasurementUnitConverter;
import ilog.views.eclipse.graphlayout.util.IdentityUnitConverter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Generic container for all layout related properties.
 * <p>
 * This is an "abstract" class to be subclassed in order to create actual property sections.
 * </p>
 * <p>
 * It's a container to create the actual <code>AbstractSWTCustomizerFactory</code>
 * and <code>SWTLayoutCustomizer</code> to display the layouts, it also handles a few other concepts:
 * </p>
 * <p>
 * <ol>
 * <li>Sets up and maintains monitoring on changes performed on layouts
 * and on their parameters, updating itself if needed.</li>
 * <li>Passes a perform layout command factory to the customizer models.</li>
 * <li>Provides a <code>IFormTitleDisplayPolicy</code> to manage how form titles
 * are displayed.</li>
 * </ol>
 * </p>
 * <p>
 * 
 * The way the instances of this class work is the following:
 * <ol>
 * <li>The controls are created once in <code>createControls</code>.</li>
 * <li><code>createControls</code> is followed by
 * <code>setInput(IWorkbenchPart part, ISelection selection)</code>, which
 * provides the workbench part to which this property section currently
 * applies, as well as the selection.</li>
 * <li>Upon every <code>setInput</code> call, <code>setEditParts</code> is
 * called and it makes sure nothing is done if the edit parts have not changed
 * effectively. It then performs updates if required, with the help of
 * <code>update</code>.</li>
 * </ol>
 * </p>
 * <p>
 * Beyond that:
 * <ul>
 * <li>This property section listens to layout changes
 * (<code>startListenToLayoutChanges</code>) because they impact what has to be
 * displayed on screen.</li>
 * <li>It listens to changes in parameters of layouts
 * (<code>startListenToLayoutParameterChanges</code>) to update the display if
 * needed.</li>
 * </ul>
 * </p>
 */
public abstract class AbstractLayoutPropertySection extends AbstractPropertySection
		implements ILayoutChangeListener, IPropertyChangeListener {
	// LayoutPropertiesMode.
	private int mode;
	// Tells listeners whether an update is in progress.
	private PropertySectionUpdateContext updateContext = new PropertySectionUpdateContext();
	/** Parent composite. */
	private Composite parent;
	/** Currently active edit parts, if any. */
	private EditPart[] editParts;
	/** The layout source being edited, if any. */
	private ILayoutSource source;
	/** How property section headers are displayed by default, if at all. */
	private IFormTitleDisplayPolicy formTitleDisplayPolicy;
	/** The tab folder, if any (in tabbed mode). */
	private CTabFolder tabFolder;
	// The customizers currently displaying the properties, one per layout as input.
	private SWTLayoutCustomizer customizers[];
	// The set of all configurable layout properties.
	private Set<String> properties;
	/** Reference to the group filter if such a filtering mechanism is actually used. */
	private IGroupFilter groupFilter;
	/** Reference to the property filter if such a filtering mechanism is actually used. */
	private IPropertyFilter propertyFilter;
	/** Reference to the object that creates perform layout commands. */
	private IPerformLayoutCommandFactory performLayoutCommandFactory;
	// The preference store, if any.
	private IPreferenceStore preferenceStore;
	// Converters for supported measurement units.
	private Map<Integer, IMeasurementUnitConverter> measurementUnitConverters;
	
	/**
	 * Creates an abstract layout property tab with the given mode.
	 * 
	 * @param mode the layout properties mode, from 0 to 5
	 */
	protected AbstractLayoutPropertySection(int mode) {
		// Subclass overrides of createPerformLayoutCommandFactory run from this constructor,
		// before any subclass field initializers, so they must not depend on subclass instance
		// state.
		super();
		// The mode is checked before any other state is set, so an invalid mode is logged and
		// rejected without creating a factory or policy.
		if (!isModeCorrect(mode)) {
			String errorMessage = NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_InvalidLayoutPropertiesModeErrorMessage,
			  								Integer.valueOf(mode));
			Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.INVALID_PROPERTY_SHEET_MODE_ERROR, errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
		this.mode = mode;
		
		// Every section starts with a form title policy and a command factory, so
		// getPerformLayoutCommandFactory never returns null, and isFormHeading is true until a
		// null policy is set.
		setFormTitleDisplayPolicy(new DefaultFormTitleDisplayPolicy());
		setPerformLayoutCommandFactory(createPerformLayoutCommandFactory());
		
		// The map starts empty; converters are added by registerMeasurementUnitConverters on each
		// setInput call.
		setMeasurementUnitConverters(createMeasurementUnitConverters());
	}
	
	/**
	 * Valid modes are 0 to 5 inclusive.
	 */
	private boolean isModeCorrect(int mode) {
		if (mode >= 0 && mode <= 5)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns the layout properties mode for this property section.
	 * 
	 * @return the layout properties mode
	 */
	protected final int getMode() {
		return mode;
	}
	
	/**
	 * Creates the measurement unit converters.
	 * 
	 * @return an empty map of converters
	 */
	private Map<Integer, IMeasurementUnitConverter> createMeasurementUnitConverters() {
		return new HashMap<Integer, IMeasurementUnitConverter>();
	}
	
	private Map<Integer, IMeasurementUnitConverter> getMeasurementUnitConverters() {
		return measurementUnitConverters;
	}
	
	private void setMeasurementUnitConverters(Map<Integer, IMeasurementUnitConverter> converters) {
		measurementUnitConverters = converters;
	}
	
	/**
	 * Associates the specified measurement unit converter to the specified measurement unit.
	 * 
	 * @param unit measurement unit, from 0 to 2
	 * @param converter the measurement unit converter
	 */
	public void setMeasurementUnitConverter(int unit, IMeasurementUnitConverter converter) {
		// Units 0 to 2 are accepted; a second converter for the same unit replaces the first.
		if (unit < 0 || unit > 2)
			throw new IllegalArgumentException(NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_InvalidMeasurementUnitErrorMessage,
									Integer.valueOf(unit)));
		if (converter == null)
			throw new IllegalArgumentException(LayoutSectionsMessages.AbstractLayoutPropertySection_NoMeasurementUnitConverterErrorMessage);
		getMeasurementUnitConverters().put(unit, converter);
	}
	
	/**
	 * This is where subclasses should register measurement unit converters.
	 * If subclasses override this method, they should call super.
	 * Default implementation registers only the identity converter for unit 2.
	 */
	protected void registerMeasurementUnitConverters() {
		// This runs on every setInput call, so the put replaces the previous identity converter
		// rather than adding another.
		setMeasurementUnitConverter(2, new IdentityUnitConverter());
	}
	
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The parent gets a FormLayout here, and the attachments below rely on it.
		super.createControls(parent, tabbedPropertySheetPage);
		
		setParent(parent);
		// Create everything else.
		setTabFolder(createTabFolder());
		FormData data;
		// Attachments at 0 and 100 percent stretch the folder to fill the parent on all four
		// sides; width and height of 100 are only the preferred size.
		if (getTabFolder() != null) {
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			data.top = new FormAttachment(0, 0);
			data.bottom = new FormAttachment(100, 0);
			data.width = 100;
			data.height = 100;
			getTabFolder().setLayoutData(data);
		}
		// With no layout source selected yet, the folder is shown disabled until update runs.
		if (getLayoutSource() == null)
			setSectionEnabled(false);
	}
	
	/**
	 * Enables or disables this property section.
	 * 
	 * @param enabled true, if this should be enabled, and false if it should be disabled
	 */
	protected void setSectionEnabled(boolean enabled) {
		if (getTabFolder() != null)
			getTabFolder().setEnabled(enabled);
	}
	
	/**
	 * Creates the tab folder that hosts the customizer tabs.
	 * Subclasses may return <code>null</code>, in which case no tab folder is used.
	 * This method is called from the <code>createControls</code> method.
	 * 
	 * @return the tab folder, or null
	 */
	protected CTabFolder createTabFolder() {
		return getWidgetFactory().createTabFolder(getParent(), SWT.BOTTOM);
	}
	
	@Override
	public void dispose() {
		// Dispose listeners
		stopListenToLayoutChanges();
		// Listeners are stopped first so that no layout or parameter event reaches customizers
		// while their factories are being disposed.
		stopListenToLayoutParameterChanges();
		// Dispose customizers:
		if (getCustomizers() != null) {
			for(SWTLayoutCustomizer customizer : getCustomizers()) {
				// A failure to dispose one customizer is logged, and the loop goes on with the
				// rest.
				try {
					getCustomizerFactory(customizer).dispose();
				} catch (IlvCustomizerException exception) {
					Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.SECTION_DISPOSAL_FAILURE,
							NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_SectionDisposalFailureErrorMessage,
									getTargetObjectClassName(customizer)), exception);
				}
			}
		}
		setCustomizers(null);
		// Stops listening to the preference store.
		setPreferenceStore(null);
		// No update is requested here, and with a null source setEditParts does not restart any
		// listeners.
		setEditParts(null, false);
		setConfigurableProperties(null);
		setMeasurementUnitConverters(null);
		super.dispose();
	}
	
	/**
	 * Returns the currently registered group filter for this property tab.
	 * This may be null if there is no filter.
	 * 
	 * @return the group filter, if any
	 */
	public IGroupFilter getGroupFilter() {
		return groupFilter;
	}
	
	/**
	 * Sets the new group filter for this property tab.
	 * 
	 * @param filter a group filter or null
	 */
	public void setGroupFilter(IGroupFilter filter) {
		groupFilter = filter;
	}
	
	/**
	 * Returns the currently registered property filter for this property tab.
	 * This may be null if there is no filter.
	 * 
	 * @return the property filter, if any
	 */
	public IPropertyFilter getPropertyFilter() {
		return propertyFilter;
	}
	
	/**
	 * Sets the new property filter for this property tab.
	 * 
	 * @param filter a property filter or null
	 */
	public void setPropertyFilter(IPropertyFilter filter) {
		propertyFilter = filter;
	}
	
	/**
	 * Creates the perform layout command factory for this property section.
	 * This is called by the constructor.
	 * Sub-classes can override this method in order to have custom commands being
	 * created by the <code>CommandLayoutCustomizerModel</code> of the customizers.
	 * 
	 * @return the perform layout command factory for the <code>CommandLayoutCustomizerModel</code>.
	 */
	protected IPerformLayoutCommandFactory createPerformLayoutCommandFactory() {
		return new DefaultPerformLayoutCommandFactory();
	}
	
	/**
	 * Returns the current perform layout command factory used by the
	 * customizer models (i.e., <code>CommandLayoutCustomizerModel</code>) within
	 * all the customizers of this property section.
	 * 
	 * @return the perform layout command factory that <code>CommandLayoutCustomizerModel</code>s create their commands from.
	 */
	public IPerformLayoutCommandFactory getPerformLayoutCommandFactory() {
		return performLayoutCommandFactory;
	}
	
	/**
	 * Sets the command factory used by the customizer models 
	 * (i.e., <code>CommandLayoutCustomizerModel</code>)
	 * of the customizers of this property section. A command factory
	 * may not be set to <code>null</code>.
	 * 
	 * @param factory The new perform layout command factory
	 * @throws IllegalArgumentException Thrown if a <code>null</code> factory is passed into this method.
	 */
	public void setPerformLayoutCommandFactory(IPerformLayoutCommandFactory factory) {
		if (factory == null)
			throw new IllegalArgumentException(LayoutSectionsMessages.AbstractLayoutPropertySection_NullPerformLayoutCommandFactoryErrorMessage);
		performLayoutCommandFactory = factory;
	}
	
	/**
	 * Creates the SWT customizer factory: a tabbed one if there is a tab folder,
	 * a simple one otherwise.
	 * This is called by the <code>createCustomizer</code> method.
	 * 
	 * @return the SWT customizer factory
	 */
	private AbstractSWTCustomizerFactory createCustomizerFactory() {
		AbstractSWTCustomizerFactory result = null;
		if(getTabFolder() != null) {
			// Mode 1 makes the tabbed factory skip the top-level group.
			result = new TabbedSWTCustomizerFactory(getPart(), getTabFolder(), getWidgetFactory(), getFormTitleDisplayPolicy());
			((AbstractTabbedSWTCustomizerFactory) result).setIgnoreTopLevelGroup(getMode() == 1);
		} else {			
			result = new SimpleSWTCustomizerFactory(getPart(), getParent(), getWidgetFactory(), getFormTitleDisplayPolicy());
		}
		result.setGroupFilter(getGroupFilter());
		result.setPropertyFilter(getPropertyFilter());
		// Converters are copied into each new factory, so converters registered later only reach
		// customizers created by a later update.
		for(Map.Entry<Integer, IMeasurementUnitConverter> entry : getMeasurementUnitConverters().entrySet()) {
			result.setMeasurementUnitConverter(entry.getKey(), entry.getValue());
		}
		// If the preference store defines the measurement unit, apply it
		// at creation time.
		IPreferenceStore preferenceStore = getPreferenceStore();
		if (preferenceStore != null) {
			String measurementUnitProperty = getMeasurementUnitProperty();
			// The stored unit is applied only when the store actually holds the key; otherwise the
			// factory keeps its own default.
			if (measurementUnitProperty != null && preferenceStore.contains(measurementUnitProperty)) {
				result.setMeasurementUnit(preferenceStore.getInt(measurementUnitProperty));
			}
		}
		return result;
	}
	
	/**
	 * Returns the general preference store if one is set.
	 * 
	 * @return the preference store associated with this property section,
	 * or null if none.
	 */
	public final IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}
	
	protected final void setPreferenceStore(IPreferenceStore preferenceStore) {
		// The listener is removed from the previous store so that only the current store can
		// change units.
		if (this.preferenceStore != null) {
			this.preferenceStore.removePropertyChangeListener(this);
		}
		this.preferenceStore = preferenceStore;
		if (preferenceStore != null) {
			preferenceStore.addPropertyChangeListener(this);
			String measurementUnitProperty = getMeasurementUnitProperty();
			// The unit already stored is applied immediately, without waiting for a change event.
			if (measurementUnitProperty != null && preferenceStore.contains(measurementUnitProperty)) {
				updateMeasurementUnits(preferenceStore.getInt(getMeasurementUnitProperty()));
			}
		}
	}
	
	/**
	 * Returns the measurement unit property in the general preference store.
	 * This method can be overridden by subclasses to provide a property;
	 * the default implementation returns <code>null</code>.
	 * 
	 * @return the active measurement unit property, or null if there is no preference property
	 */
	protected String getMeasurementUnitProperty() {
		return null;
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		// The new value is unboxed as an Integer; the store must hold this property as an int.
		if ((getMeasurementUnitProperty() != null) && getMeasurementUnitProperty().equals(event.getProperty())) {
			updateMeasurementUnits((Integer) event.getNewValue());
		}
	}
	
	private void updateMeasurementUnits(int measurementUnit) {
		// Out-of-range units are logged, not thrown, because this runs from a preference change
		// event.
		if (measurementUnit >= 0 && measurementUnit <= 2) {
			SWTLayoutCustomizer[] customizers = getCustomizers();
			if (customizers != null) {
				// A failing customizer is logged, and the remaining ones are still updated.
				for (SWTLayoutCustomizer customizer: customizers) {
					try {
						getCustomizerFactory(customizer).setMeasurementUnit(measurementUnit);
					} catch (IlvCustomizerException exception) {
						Log.error(GraphLayoutPropertiesPlugin.getDefault(),
											GraphLayoutPropertiesStatusCodes.MEASUREMENT_UNIT_UPDATE_ERROR,
											LayoutSectionsMessages.AbstractLayoutPropertySection_MeasurementUnitUpdateErrorMessage,
											exception);
					}
				}
			}
		} else {
			Log.error(GraphLayoutPropertiesPlugin.getDefault(),
					GraphLayoutPropertiesStatusCodes.INVALID_MEASUREMENT_UNIT_ERROR,
					NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_InvalidMeasurementUnitErrorMessage,
										Integer.valueOf(measurementUnit)));
		}
	}
	
	/**
	 * Creates a customizer according to the current mode, the type of the
	 * property sheet page for this property tab, and the specified factories and models.
	 * This is called within <code>updateCustomizers()</code>.
	 * 
	 * @return A SWT layout customizer, or null if the creation failed.
	 */
	private SWTLayoutCustomizer createCustomizer() {
		SWTLayoutCustomizer result = null;
		try {
			// Retrieve the customizer factory to be used for the
			// creation of this customizer.
			final SWTCustomizerFactoryEx factory = createCustomizerFactory();
			// The anonymous subclass hands back the factory built above, ignoring the composite
			// argument, so the customizer uses this section's tab folder or parent.
			result = new SWTLayoutCustomizer(getMode()) {
				@Override
				protected SWTCustomizerFactory createSWTFactory(Composite compo) {
					return factory;
				}
			};
			result.setParent(factory.getParent());
		} catch (IlvCustomizerException ex) {
			// The result may still be null here; getTargetObjectClassName then yields "null" for
			// the message.
			Log.error(GraphLayoutPropertiesPlugin.getDefault(),
										GraphLayoutPropertiesStatusCodes.SECTION_CREATION_FAILURE,
										NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_SectionCreationFailureErrorMessage,
													getTargetObjectClassName(result)), ex);
			result = null;
		}
		return result;
	}
	
	@Override
	public boolean shouldUseExtraSpace() {
		return true;
	}
	
	/**
	 * Starts listening to layout changes if needed.
	 */
	protected abstract void startListenToLayoutChanges();
	
	/**
	 * Stops listening to layout changes if needed.
	 */
	protected abstract void stopListenToLayoutChanges();
	
	/**
	 * Starts listening to layout parameter changes.
	 */
	protected abstract void startListenToLayoutParameterChanges();
	
	/**
	 * Stops listening to layout parameter changes.
	 */
	protected abstract void stopListenToLayoutParameterChanges();
	
	/**
	 * Returns the current selection and, subsequently, the layouts to be edited.
	 * 
	 * @return the current edit part selection
	 */
	protected final EditPart[] getEditParts() {
		return editParts;
	}
	
	/**
	 * Comparison is by identity and by position: [a, b] and [b, a] count as different, and null
	 * equals only null.
	 */
	private boolean areEditPartsDifferent(EditPart[] candidate) {
		EditPart[] currents = getEditParts();
		if (candidate == null) {
			return (currents == null ? false : true);
		} else if (currents == null) {
			return true;
		}
		if (currents.length != candidate.length) {
			return true;
		} else {
			for (int i = 0; i < candidate.length; i++) {
				if (currents[i] != candidate[i]) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Sets the current edit part selection to the specified value.
	 * Note that it may actually become null if an empty array is specified here.
	 * 
	 * @param parts the new edit part selection
	 * @param updateAfterwards If <code>true</code> the method automatically updates this property section
	 */
	protected void setEditParts(EditPart[] parts, boolean updateAfterwards) {
		EditPart[] newEditParts = parts;
		// An empty array becomes null, so clearing the selection with either value is treated as
		// the same.
		if (newEditParts != null && newEditParts.length == 0) {
			newEditParts = null;
		}
		// Don't change anything if the selection is basically the same
		if (!areEditPartsDifferent(newEditParts)) {
			return;
		}
		
		// Stop listening while the edit parts change.
		stopListenToLayoutChanges();
		// Listening stops before the source changes, so no event from the old source arrives
		// during the switch.
		stopListenToLayoutParameterChanges();
		
		editParts = newEditParts;
		
		if (parts != null) {
			// This tests the original argument, so for an empty array the abstract getLayoutSource
			// receives null; implementations must accept it.
			setLayoutSource(getLayoutSource(newEditParts));
		} else {
			setLayoutSource(null);
		}
		// Listening restarts only when a source was found, leaving a section with no selection
		// silent.
		if (getLayoutSource() != null) {
			startListenToLayoutChanges();
			startListenToLayoutParameterChanges();
		}
		if (updateAfterwards) {
			update();
		}
	}
	
	/**
	 * Returns the layout source.
	 * This is the layout source to which this property section is currently associated (could be null).
	 * 
	 * @return the current layout source, or null if none is available
	 */
	protected final ILayoutSource getLayoutSource() {
		return source;
	}
	
	private void setLayoutSource(ILayoutSource source) {
		this.source = source;
	}
	
	/**
	 * This methods extracts layout sources from the array of edit parts. Only the first layout
	 * source is taken into account.
	 * 
	 * @param parts the array of edit parts extracted from the property section selection
	 * @return the first found layout source in the selection
	 */
	protected abstract ILayoutSource getLayoutSource(EditPart[] parts);
	
	/**
	 * Returns the top level container.
	 * 
	 * @return The top level container.
	 */
	protected final Composite getParent() {
		return parent;
	}
	
	private void initializeParent(Composite tabbedPropertySheetPageContents) {
		tabbedPropertySheetPageContents.setLayout(new FormLayout());
		tabbedPropertySheetPageContents.setBackground(null);
	}
	
	/**
	 * Top level container of the section. Called within <code>createControls()</code>.
	 * 
	 * @param tabbedPropertySheetPageContents The top level container for these properties.
	 */
	private void setParent(Composite tabbedPropertySheetPageContents) {
		// The layout is set on the composite before it is stored and before the tab folder is
		// created and attached to it.
		initializeParent(tabbedPropertySheetPageContents);
		// Set parent.
		parent = tabbedPropertySheetPageContents;
	}
	
	/**
	 * Returns the <code>CommandLayoutCustomizerModel</code> associated with the
	 * specified <code>IlvCustomizer</code>.
	 * 
	 * @param customizer The IlvCustomizer.
	 * @return the CommandLayoutCustomizerModel of the customizer.
	 */
	private CommandLayoutCustomizerModel getCustomizerModel(IlvCustomizer customizer) {
		assert customizer != null;
		return (CommandLayoutCustomizerModel) customizer.getCustomizerModel();
	}
	
	/**
	 * Returns the list of instantiated layout customizers, if any.
	 * 
	 * @return the list of instantiated layout customizers, or null.
	 */
	private SWTLayoutCustomizer[] getCustomizers() {
		return customizers;
	}
	
	private void setCustomizers(SWTLayoutCustomizer[] customizers) {
		// Clearing the customizers also removes the component attribute from the folder, unless
		// the folder is already disposed.
		if ((customizers == null) && (getTabFolder() != null) && !getTabFolder().isDisposed())
			getTabFolder().setData(IlvCustomizerPropertyAttributes.COMPONENT_ATTRIBUTE_KEY, null);
		// An empty array is stored as null, so a non-null getCustomizers always has at least one
		// slot.
		if (customizers != null && customizers.length == 0)
			this.customizers = null;
		else
			this.customizers = customizers;
	}
	
	/**
	 * Returns the set of properties that the current customizers represent.
	 * null if this can't be provided.
	 * 
	 * @return set of properties of the current customizers
	 */
	private Set<String> getConfigurableProperties() {
		return properties;
	}
	
	private void setConfigurableProperties(Set<String> properties) {
		this.properties = properties;
	}
	
	private boolean isConfigurableProperty(String property) {
		// Null or no known properties means no parameter change triggers a customizer update.
		if (property == null)
			return false;
		Set configurableProperties = getConfigurableProperties();
		if (configurableProperties == null || configurableProperties.size() == 0)
			return false;
		for (Iterator i = configurableProperties.iterator(); i.hasNext(); ) {
			if (property.equals(i.next())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Updates the enabled state and the customizers of this section.
	 * Sub-classes may override if needed.
	 */
	protected void update() {
		setSectionEnabled(getLayoutSource() != null);
		updateCustomizers();
	}
	
	/**
	 * Returns the list of layouts that are editable through this property section instances.
	 * The layouts are taken out of the current layout source of the property section.
	 * 
	 * @return the list of currently displayed layouts. (Null is possible if no layout has been properly selected.)
	 */
	protected abstract Object[] getTargetLayouts();
	
	private EditPartViewer getViewer() {
		if (getLayoutSource() == null) {
			return null;
		}
		return getLayoutSource().getViewer();
	}
	
	private PropertySectionUpdateContext getPropertySectionUpdateContext() {
		return updateContext;
	}
	
	private SWTCustomizerFactoryEx getCustomizerFactory(SWTLayoutCustomizer customizer)
											throws IlvCustomizerException {
		assert customizer != null;
		// This cast holds only for customizers built by createCustomizer, whose factory is wrapped
		// in an adapter around an SWTCustomizerFactoryEx.
		return (SWTCustomizerFactoryEx) ((SWTCustomizerFactoryAdapter) customizer.getFactory()).getWrappedFactory();
	}
	
	/**
	 * Returns the class name corresponding to the target object
	 * of the specified <code>IlvCustomizer</code>, whose target model
	 * must be an <code>IlvGraphLayoutTargetObjectModel</code>.
	 * The expression "null" is returned if such a class cannot be found.
	 * 
	 * @param customizer The IlvCustomizer under consideration.
	 * @return the name of the target object class.
	 */
	private static String getTargetObjectClassName(IlvCustomizer customizer) {
		// The literal "null" is only used in log messages when no target class can be found.
		String className = "null";
		if (customizer != null) {
			IlvGraphLayoutTargetObjectModel targetModel = (IlvGraphLayoutTargetObjectModel) customizer
					.getCustomizerTargetModel();
			if (targetModel != null && targetModel.getTargetObject() != null) {
				className = targetModel.getTargetObject().getClass().getName();
			}
		}
		
		return className;
	}
	
	private void updateCustomizers() {
		// Parameter listening is off while customizers are rebuilt, so changes made by the new
		// customizers do not trigger updates.
		stopListenToLayoutParameterChanges();
		// Dispose all present customizers
		if (getCustomizers() != null) {
			for(SWTLayoutCustomizer customizer : getCustomizers()) {
				try {
					// Each customizer is detached from its layout before its factory's controls
					// are disposed.
					customizer.setObject(null);
					getCustomizerFactory(customizer).dispose();
				} catch (IlvCustomizerException ex) {
					Log.error(GraphLayoutPropertiesPlugin.getDefault(),
												GraphLayoutPropertiesStatusCodes.SECTION_DISPOSAL_FAILURE,
												NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_SectionDisposalFailureErrorMessage,
															getTargetObjectClassName(customizer)), ex);
				}
			}
			setCustomizers(null);
			setConfigurableProperties(null);
		}
		// These early returns leave parameter listening stopped; it is restarted only after new
		// customizers exist.
		if (getLayoutSource() == null) {
			return;
		}
		final Object[] targets = getTargetLayouts();
		if ((targets == null) || (targets.length <= 0)) { return; }
		// nonNullFound becomes 1 as soon as a non-null target is found.
		int nonNullFound = 0;
		// Only non-null targets get a slot: for [L1, null, L2], length is 2 and the customizers
		// land in slots 0 and 1.
		int length = 0;
		for (Object target : targets) {
			if (target != null) {
				length++;
				nonNullFound = 1;
			}
		}
		if (nonNullFound == 0) { return; }
		final Set properties = new HashSet();
		final SWTLayoutCustomizer[] newCustomizers = new SWTLayoutCustomizer[length];
		int realIndex = 0;
		for (int i = 0; i < targets.length; i++) {
			if (targets[i] != null) {
				try {
					// Create the new layout customizer
					newCustomizers[realIndex] = createCustomizer();
					// When creation fails, realIndex is not advanced, so the next target reuses
					// this slot and trailing slots stay null until the array is cut below.
					if (newCustomizers[realIndex] == null) {
						continue;
					}
					// Retrieve the current layout source.
					ILayoutSource layoutSource = getLayoutSource();
					// Configure the new instance with all needed items.
					getCustomizerModel(newCustomizers[realIndex]).setViewer(getViewer());
					getCustomizerModel(newCustomizers[realIndex]).setModelObject(layoutSource.getModel());
					getCustomizerModel(newCustomizers[realIndex]).setPropertySectionUpdateContext(getPropertySectionUpdateContext());
					getCustomizerModel(newCustomizers[realIndex]).setPerformLayoutCommandFactory(getPerformLayoutCommandFactory());
					// Update the layout customizer object
					newCustomizers[realIndex].setObject(targets[i]);
					// The configurable properties are the union of all properties shown by the new
					// customizers.
					properties.addAll(getCustomizerFactory(newCustomizers[realIndex]).customizerCreated().getProperties());
				} catch (Throwable t) {
					// Log any failure while populating this customizer.
					Log.error(GraphLayoutPropertiesPlugin.getDefault(),
							GraphLayoutPropertiesStatusCodes.SECTION_POPULATION_FAILURE,
							NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_SectionPopulationFailureErrorMessage,
											getTargetObjectClassName(newCustomizers[realIndex])), t);
				}
				// After a population failure the index still advances, so the partly configured
				// customizer stays in the array.
				realIndex++;
			}
		}
		// Only the slots that were filled are kept.
		setCustomizers(Arrays.copyOf(newCustomizers, realIndex));
		setConfigurableProperties(properties);
		// Restart listening to layout parameter changes, if applicable.
		startListenToLayoutParameterChanges();
	}
	
	/**
	 * Default listener for register layout change events.
	 * This implementation updates the section.
	 */
	public void layoutChanged(LayoutChangeEvent event) {
		// update already stops and restarts parameter listening itself, so
		// startListenToLayoutParameterChanges may be called twice in a row and must tolerate it.
		stopListenToLayoutParameterChanges();
		update();
		startListenToLayoutParameterChanges();
	}
	
	/**
	 * Default listener for registered layout parameter changes events.
	 * This implementation updates the section.
	 * 
	 * @param propertyName the event's property name that triggered this customizer update
	 */
	protected void parameterUpdated(String propertyName) {
		if (propertyName == null)
			return;
		// Changes made while the update context is set come from this section's own customizers
		// and are ignored.
		if (getPropertySectionUpdateContext().isUpdating())
			return;
		if (getCustomizers() == null)
			return;
		// Only properties shown by the current customizers cause a refresh; others are ignored.
		if (isConfigurableProperty(propertyName)) {
			// Now go though the list of instantiated layout customizers and
			// update each of them singularly.
			for(IlvCustomizer customizer : getCustomizers()) {
				// A failing customizer is logged, and the others are still updated.
				try {
					customizer.update();
				} catch (IlvCustomizerException ex) {
					Log.error(GraphLayoutPropertiesPlugin.getDefault(),
												GraphLayoutPropertiesStatusCodes.SECTION_UPDATE_FAILURE,
												NLS.bind(LayoutSectionsMessages.AbstractLayoutPropertySection_SectionUpdateFailureErrorMessage,
															getTargetObjectClassName(customizer)), ex);
				}
			}
		}
	}
	
	/**
	 * Returns the form title display policy registered for this section, if any.
	 * 
	 * @return the current title display policy.
	 */
	public IFormTitleDisplayPolicy getFormTitleDisplayPolicy() {
		return formTitleDisplayPolicy;
	}
	
	/**
	 * Sets the form title display policy that handles group custom title display
	 * for this property section.
	 * 
	 * @param policy the new form title display policy
	 */
	public void setFormTitleDisplayPolicy(IFormTitleDisplayPolicy policy) {
		formTitleDisplayPolicy = policy;
	}
	
	/**
	 * Returns whether form headings are used or not.
	 * 
	 * @return true if form headings are used, and <code>false</code> otherwise.
	 */
	protected final boolean isFormHeading() {
		// True whenever a policy is set, including the default one set in the constructor.
		return (getFormTitleDisplayPolicy() != null ? true : false);
	}
	
	/**
	 * Returns the tab folder.
	 * 
	 * @return the tab folder
	 */
	protected final CTabFolder getTabFolder() {
		return tabFolder;
	}
	
	private void setTabFolder(CTabFolder folder) {
		tabFolder = folder;
	}
	
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// Converters are registered before the edit parts change, because setEditParts with true
		// can create customizers that copy them.
		super.setInput(part, selection);
		// Register all contributed measurement unit converters.
		registerMeasurementUnitConverters();
		// Take out edit parts
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.isEmpty()) {
				setEditParts(null, true);
			} else {
				// Every element of the selection must be an EditPart; the array store fails
				// otherwise.
				EditPart[] parts = new EditPart[structuredSelection.toArray().length];
				structuredSelection.toList().toArray(parts);
				setEditParts(parts, true);
			}
		} else {
			setEditParts(null, true);
		}
	}
	
	/**
	 * Tells the listeners of this property section whether an update is
	 * in progress, so that they do not react to it.
	 */
	public class PropertySectionUpdateContext {
		// True when this context is currently changing values,
		// false otherwise.
		private boolean isUpdating;
		
		/**
		 * Only the outer section creates this context; the same instance is handed to every
		 * customizer model.
		 */
		private PropertySectionUpdateContext() {
			super();
			isUpdating = false;
		}
		
		/**
		 * Access is synchronized so the flag set by one thread is seen by readers on another.
		 */
		public synchronized boolean isUpdating() {
			return isUpdating;
		}
		
		public synchronized void setUpdating(boolean isUpdating) {
			this.isUpdating = isUpdating;
		}
	}
}
