package ilog.views.eclipse.graphlayout.properties.internal.customizers.factories;

import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.DecimalFormatSymbols;
import com.ibm.icu.text.NumberFormat;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizer;
import ilog.views.customizer.internal.IlvCustomizerAttributes;
import ilog.views.customizer.internal.IlvCustomizerFactory;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.customizer.internal.IlvCustomizerHelpAttributes;
import ilog.views.customizer.internal.IlvCustomizerModel;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.customizer.internal.IlvCustomizerUtil;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;
import ilog.views.eclipse.graphlayout.GraphLayoutPlugin;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizer;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryAdapter;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTLayoutCustomizer;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.model.GEFLayoutCustomizerModel;
import ilog.views.eclipse.graphlayout.properties.sections.IFormTitleDisplayPolicy;
import ilog.views.eclipse.graphlayout.properties.sections.IGroupFilter;
import ilog.views.eclipse.graphlayout.properties.sections.IPropertyFilter;
import ilog.views.eclipse.graphlayout.properties.sections.LayoutSectionsMessages;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvPointEditor;
import ilog.views.eclipse.graphlayout.runtime.beans.editor.IlvRectEditor;
import ilog.views.eclipse.graphlayout.util.IMeasurementUnitConverter;
import ilog.views.eclipse.graphlayout.util.IdentityUnitConverter;
import ilog.views.eclipse.graphlayout.util.LayoutDefaultValueException;
import ilog.views.eclipse.graphlayout.util.LayoutDefaultValueProvider;
import ilog.views.eclipse.graphlayout.util.LayoutEditContext;
import ilog.views.eclipse.graphlayout.util.LayoutMeasurementUnit;
import ilog.views.eclipse.graphlayout.util.LayoutMeasurementUnitInfo;
import ilog.views.eclipse.graphlayout.util.LayoutMultipleDefaultValueException;
import ilog.views.util.beans.editor.IlvMultiNumberObjectPropertyEditor;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Base SWT customizer factory building forms-based property editors.
 */
public abstract class AbstractSWTCustomizerFactory implements SWTCustomizerFactoryEx {

	/** The constant used to store the target value in the widget data. */
	protected static final String TARGET_VALUE = "TARGET_VALUE";

	/**
	 * By default, the maximum value for floating-points is limited to this value.
	 */
	public static final double DOUBLE_CEILING = 10000d;

	/**
	 * By default, the maximum value for integer is limited to this value.
	 */
	public static final double INT_CEILING = Integer.MAX_VALUE;

	/** The default measurement unit. */
	public static final int DEFAULT_MEASUREMENT_UNIT = LayoutMeasurementUnit.getDefault();

	/** The ratio used to convert inches to centimeters (and vice-versa). */
	protected static final double INCHES_TO_CEMTIMETERS = 2.54;

	/** The minimum width in pixels of the component used to display a help message (when any) . */
	protected static final int MIN_HELP_LABEL_WIDTH = 250;

	/** The maximum width in pixels of the component used to display a help message (when any) . */
	protected static final int MAX_HELP_LABEL_WIDTH = 500;

	/** The default width (in pixels) for all the buttons present on a composite (default, preset, ...). */
	protected static final int DEFAULT_COMPOSITE_BUTTON_WIDTH = 140;

	/** The default width (in pixels) for the combo boxes. */
	protected static final int DEFAULT_COMBO_WIDTH = 120;

	/** The default width (in pixels) for the text boxes. */
	protected static final int DEFAULT_TEXT_WIDTH = 100;

	/** The default width (in pixels) for the spinners. */
	protected static final int DEFAULT_SPINNER_WIDTH = 50;

	/**
	 * All the floating-point values edited by any spinner by this customizer factory will have this number of digits
	 * after the decimal separator.
	 */
	protected static final int FLOATING_POINT_VALUE_DIGITS = 3;

	/** The key used to identify the listeners that validates the user input in a text box. */
	protected static final String VERIFY_LISTENER = "VERIFY_LISTENER";

	/** The key used to identify the "set default value" buttons. */
	protected static final String DEFAULT_VALUE_BUTTON = "DEFAULT_VALUE_HYPERLINK";

	/** The default initial size for all the dialog boxes used to customize embedded layouts. */
	protected static final Point DEFAULT_EMBEDDED_CUSTOMIZER_SIZE = new Point(640, 480);

	/** The flag used to distinguish a dummy group from the others. */
	protected static final String DUMMY_GROUP_FLAG = "dummy_group";

	/** The flag used to distinguish a standard group from the others. */
	protected static final String STANDARD_GROUP_FLAG = "standard_group";

	/** The flag used to distinguish the top level group from the others. */
	protected static final String TOP_LEVEL_GROUP_FLAG = "top_level_group";

	/** The flag used to distinguish a property title/component couple. */
	protected static final String PROPERTY_COMPOSITE_FLAG = "property composite";

	/** The flag indicating whether the property editor has already been created. */
	protected static final String PROPERTY_EDITOR_COMPOSITE_FLAG = "property editor composite";

	/** Used to associate an object with the group widget. */
	protected static final String GROUP_DATA = "group";

	/** Used to indicate that there are some properties available in the group widget. */
	protected static final String GROUP_USED_DATA = "used";

	/** Used to associate a tool tip text with any widget. */
	protected static final String TOOL_TIP_DATA = "tool tip";

	/** The style used to highlight changed properties. */
	private static final int DEFAULT_VALUE_HIGHLIGHTING_STYLE = SWT.BOLD;

	/** Flag that indicates whether the customizer has already been created or not. */
	private boolean customizerCreated = false;

	/**
	 * The delay (in milliseconds) used when a spinner modifies a property value.
	 */
	private static final int SPINNER_DELAY = 800;

	/** All the widgets that must be used to display a special message to the end users. */
	private Set<Control> assistComponents;

	/** Backups the property attributes of all the property submitted to unit conversion. */
	private Set<IlvCustomizerPropertyAttributes> measurementUnitRelativeAttributes;

	/** Draw a border around the assist component instead of the standard widget one. */
	private PaintListener assistComponentsDecorator = new PaintListener() {

		@Override
		public void paintControl(PaintEvent e) {
			Rectangle r = ((Control) e.widget).getBounds();
			e.gc.setForeground(getWidgetFactory().getColors().getBorderColor());
			e.gc.setLineStyle(SWT.LINE_DOT);
			// The rectangle is drawn in the composite's own coordinates. Using width - 1 and
			// height - 1 keeps the right and bottom lines inside its area.
			e.gc.drawRectangle(0, 0, r.width - 1, r.height - 1);
		}
	};

	/** The XHTML pattern. */
	private Pattern pattern = Pattern.compile("<[^>]*>");

	/** The widget factory used by this forms-based customizer factory. */
	private TabbedPropertySheetWidgetFactory widgetFactory;

	/** The measurement unit converters. */
	private Map<Integer, IMeasurementUnitConverter> measurementUnitConverters;

	/** This part this customizer factory belongs to. */
	private IWorkbenchPart activePart;

	/** The parent widget. */
	private Composite parent;

	/** The last automatically created group. */
	private Composite lastAutomaticallyCreatedDummyGroup;

	/** The forms that belong to this customizer factory. */
	private Set<Form> createdForms;

	/** The policy that indicates how the title of the forms must be changed. */
	private IFormTitleDisplayPolicy formTitleDisplayPolicy;

	/** The report associated with the widgets created by this customizer factory. */
	private Report report;

	/** Indicates whether the value of a property component is being updated or not. */
	private boolean duringUpdateOfDisplayedValue = false;

	/** The help icon displayed next to each proeprty that has a tool tip. */
	private ImageDescriptor helpImageDescriptor;

	/** The icon used to display an assist component. */
	private ImageDescriptor assistComponentImageDescriptor;

	/** The "set default value" button icon used when it is enabled. */
	private ImageDescriptor enabledDefaultValueImageDescriptor;

	/** The "set default value" button icon used when it is is disabled. */
	private ImageDescriptor disabledDefaultValueImageDescriptor;

	/** The group filter set by the end users. */
	private IGroupFilter groupFilter;

	/** The property filter set by the end users. */
	private IPropertyFilter propertyFilter;

	/** The font used to highlight the properties whose value has changed. */
	private Font highlightFont;

	/** All the images created by this factory. */
	private Set<Image> displayedImages;

	/** The patterns and the automatically generated values of the separators. */
	private CustomizerFactoryPatterns patterns = new CustomizerFactoryPatterns();

	/** Formatter used to convert the floating-point numbers into strings. */
	private DecimalFormat decimalFormatter;

	/** Formatter used to convert the integer numbers into strings. */
	private NumberFormat integerFormatter;

	/** Backup the groups whose value has already been updated during a call the update value method. */
	private Set<Control> valueUpdatedGroups = new HashSet<Control>();

	/** The current measurement unit. */
	private int measurementUnit = DEFAULT_MEASUREMENT_UNIT;

	/** Indicates whether the selection event must be ignored or not. */
	private boolean ignoreSelectionEvent = false;

	/**
	 * Create and instance of this class.
	 * 
	 * @param activePart
	 *            The active part this customizer factory belongs to.
	 * @param parent
	 *            The parent widget.
	 * @param widgetFactory
	 *            The forms-based widget factory.
	 * @param formTitleDisplayPolicy
	 *            The policy that indicates whether the forms generated by this factory must have a special heading or
	 *            not.
	 */
	public AbstractSWTCustomizerFactory(IWorkbenchPart activePart, Composite parent,
			TabbedPropertySheetWidgetFactory widgetFactory, IFormTitleDisplayPolicy formTitleDisplayPolicy) {

		setActivePart(activePart);
		setParent(parent);
		setWidgetFactory(widgetFactory);
		// This overridable method is called from the constructor, before any subclass constructor
		// body runs, so an override must not depend on subclass fields.
		initializeNumberFormatters();
		setFormTitleDisplayPolicy(formTitleDisplayPolicy);

		customizerCreated = false;
		report = new Report();
		createdForms = new HashSet<Form>();
		assistComponents = new HashSet<Control>();
		measurementUnitConverters = new HashMap<Integer, IMeasurementUnitConverter>();
		measurementUnitRelativeAttributes = new HashSet<IlvCustomizerPropertyAttributes>();

		// SWT thread.
		helpImageDescriptor = GraphLayoutPropertiesPlugin
				.getImageDescriptor(LayoutSectionsMessages.AbstractSWTCustomizerFactory_HelpIcon);
		assistComponentImageDescriptor = GraphLayoutPropertiesPlugin
				.getImageDescriptor(LayoutSectionsMessages.AbstractSWTCustomizerFactory_AssistIcon);
		enabledDefaultValueImageDescriptor = GraphLayoutPropertiesPlugin
				.getImageDescriptor(LayoutSectionsMessages.AbstractSWTCustomizerFactory_EnabledSetDefaultValueIcon);
		disabledDefaultValueImageDescriptor = GraphLayoutPropertiesPlugin
				.getImageDescriptor(LayoutSectionsMessages.AbstractSWTCustomizerFactory_DisabledSetDefaultValueIcon);
		displayedImages = new HashSet<Image>();
	}

	/**
	 * Initialize the number formatters that prevents the grouping.
	 */
	protected void initializeNumberFormatters() {
		// Grouping is off, so formatted numbers contain only digits, sign and decimal separator,
		// which is what the validation patterns accept. Floating-point values always show exactly
		// three fraction digits: with '.' as separator, 2.5 becomes "2.500". The cast relies on
		// ICU returning a DecimalFormat for the default locale.
		decimalFormatter = (DecimalFormat) NumberFormat.getNumberInstance();
		decimalFormatter.setGroupingUsed(false);
		decimalFormatter.setDecimalSeparatorAlwaysShown(true);
		decimalFormatter.setMinimumFractionDigits(FLOATING_POINT_VALUE_DIGITS);
		decimalFormatter.setMaximumFractionDigits(FLOATING_POINT_VALUE_DIGITS);

		integerFormatter = NumberFormat.getIntegerInstance();
		integerFormatter.setGroupingUsed(false);
	}

	/**
	 * @return All the images created by this factory.
	 */
	protected final Set<Image> getDisplayedImages() {
		return displayedImages;
	}

	@Override
	public void dispose() {
		// SWT thread.
		if (highlightFont != null) {
			// Widgets that still use the highlight font must not be drawn after it is disposed.
			highlightFont.dispose();
			highlightFont = null;
		}
		valueUpdatedGroups.clear();
		// The collections and formatters are dropped here, so the factory must not build or update
		// widgets after dispose.
		decimalFormatter = null;
		integerFormatter = null;
		measurementUnitRelativeAttributes = null;
		measurementUnitConverters = null;
		assistComponents = null;
		createdForms = null;
		report = null;
		// Images created through createImage, including tool tip and hyperlink icons, are disposed
		// here too.
		releaseImages();
	}

	/**
	 * Release eventually generated images..
	 */
	protected void releaseImages() {
		// SWT thread.
		for (Image image : getDisplayedImages()) {
			image.dispose();
		}
		getDisplayedImages().clear();
	}

	/**
	 * Dispose of a displayed image.
	 * 
	 * @param image
	 *            The image to dispose of.
	 */
	protected void releaseImage(Image image) {
		// SWT thread.
		getDisplayedImages().remove(image);
		image.dispose();
	}

	/**
	 * Create a new image from an image descriptor.
	 * 
	 * @param imageDescriptor
	 *            The image descriptor.
	 * @return The new image.
	 */
	protected Image createImage(ImageDescriptor imageDescriptor) {
		// Every image is recorded so that releaseImages can free it. Code that replaces an image
		// should call releaseImage on the old one.
		Image image = imageDescriptor.createImage(getShell().getDisplay());
		getDisplayedImages().add(image);
		return image;
	}

	/**
	 * Indicate that the customizer has been created and update the layout of the forms.
	 * 
	 * @return The report created by this customizer factory.
	 */
	public Report customizerCreated() {
		// The flag is set before updateLayout is called, because updateLayout does nothing while
		// the flag is false.
		customizerCreated = true;
		updateLayout();
		return report;
	}

	/**
	 * @return The state of the customizer.
	 */
	protected final boolean isCustomizerCreated() {
		return customizerCreated;
	}

	/**
	 * @return The report created by this customizer factory.
	 */
	protected final Report getReport() {
		return report;
	}

	/**
	 * @return The patterns and the automatically generated values of the separators.
	 */
	private CustomizerFactoryPatterns getPatterns() {
		return patterns;
	}

	/**
	 * Convert the measurement unit into the actual value to use in the graph layout.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @param value
	 *            The value to convert.
	 * @return The value as a center point (made up of floats or integers).
	 * @throws IlvCustomizerException
	 *             If conversion of measurement unit failed.
	 */
	private Object diagramUnitToMeasurementUnit(IlvCustomizerPropertyAttributes attributes, Object value)
			throws IlvCustomizerException {
		assert attributes != null : "The property attributes must not be null.";
		assert isRelativeToUnits(attributes) : "The attributes must be relative to units.";

		// SWT thread.
		return getMeasurementUnitConverter().diagramUnitToMeasurementUnit(getActivePart(),
				getTargetLayout(attributes).getClass(), attributes.getPropertyDescriptor(), value);
	}

	/**
	 * Convert the displayed value into the actual value to use in the graph layout set its value.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @param value
	 *            The value to convert.
	 * @return The value used when setting the graph layout property.
	 * @throws IlvCustomizerException
	 *             If conversion of measurement unit failed.
	 */
	private Object measurementUnitToDiagramUnit(IlvCustomizerPropertyAttributes attributes, Object value)
			throws IlvCustomizerException {
		assert attributes != null : "The property attributes must not be null.";
		assert isRelativeToUnits(attributes) : "The attributes must be relative to units.";

		// SWT thread.
		return getMeasurementUnitConverter().measurementUnitToDiagramUnit(getActivePart(),
				getTargetLayout(attributes).getClass(), attributes.getPropertyDescriptor(), value);
	}

	/**
	 * Round a floating-point number.
	 * 
	 * @param value
	 *            The number to round.
	 * @return The number rounded to the the number of digits.
	 */
	protected final double round(double value) {
		// new BigDecimal(double) keeps the exact binary value before it is rounded half-even to
		// three digits, so 2.0625 becomes 2.062.
		return new BigDecimal(value).setScale(FLOATING_POINT_VALUE_DIGITS, BigDecimal.ROUND_HALF_EVEN).doubleValue();
	}

	/**
	 * @return All the forms that has been created by this tabbed GUI customizer factory.
	 */
	protected Set<Form> getCreatedForms() {
		// SWT thread.
		return createdForms;
	}

	/**
	 * @return All the widgets that must be used to display a special message to the end users.
	 */
	protected Set<Control> getAssistComponents() {
		return assistComponents;
	}

	/**
	 * @return Backups the property attributes of all the property submitted to unit conversion.
	 */
	protected Set<IlvCustomizerPropertyAttributes> getMeasurementUnitRelativeAttributes() {
		return measurementUnitRelativeAttributes;
	}

	/**
	 * @return The group filter set by the end users.
	 */
	public IGroupFilter getGroupFilter() {
		return groupFilter;
	}

	/**
	 * @param groupFilter
	 *            The group filter set by the end users.
	 */
	public void setGroupFilter(IGroupFilter groupFilter) {
		this.groupFilter = groupFilter;
	}

	/**
	 * @return The property filter set by the end users.
	 */
	public IPropertyFilter getPropertyFilter() {
		return propertyFilter;
	}

	/**
	 * @param propertyFilter
	 *            The property filter set by the end users.
	 */
	public void setPropertyFilter(IPropertyFilter propertyFilter) {
		this.propertyFilter = propertyFilter;
	}

	/**
	 * @return The help icon displayed next to each property that has a tool tip.
	 */
	private ImageDescriptor getHelpImageDescriptor() {
		return helpImageDescriptor;
	}

	/**
	 * @return The icon used to display an assist component.
	 */
	private ImageDescriptor getAssistComponentImageDescriptor() {
		return assistComponentImageDescriptor;
	}

	/**
	 * @return The "set default value" button icon used when it is enabled.
	 */
	private ImageDescriptor getEnabledDefaultValueImageDescriptor() {
		return enabledDefaultValueImageDescriptor;
	}

	/**
	 * @return The "set default value" button icon used when it is is disabled.
	 */
	protected ImageDescriptor getDisabledDefaultValueImageDescriptor() {
		return disabledDefaultValueImageDescriptor;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Composite getParent() {
		// SWT thread.
		return parent;
	}

	/**
	 * @param parent
	 *            The parent widget.
	 */
	private void setParent(Composite parent) {
		if (parent == null) {
			throw new IllegalArgumentException("The parent widget must not be null.");
		}
		this.parent = parent;
	}

	/**
	 * @return The active part this customizer factory belongs to.
	 */
	public IWorkbenchPart getActivePart() {
		// SWT thread.
		return activePart;
	}

	/**
	 * @param activePart
	 *            The active part this customizer factory belongs to.
	 */
	private void setActivePart(IWorkbenchPart activePart) {
		// SWT thread.
		if (activePart == null) {
			throw new IllegalArgumentException(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_NullActivePartErrorMessage);
		}
		this.activePart = activePart;
	}

	/**
	 * Indicate that the given group must be considered as an assist component.
	 * 
	 * @param group
	 *            The group to set.
	 */
	protected void setAsAssistComponent(Control group) {
		assert group != null : "The widget must not be null.";
		// SWT thread.
		getAssistComponents().add(group);
	}

	/**
	 * Indicate whether the given widget has been set as an assist component or not.
	 * 
	 * @param widget
	 *            The widget to test.
	 * @return <code>true</code> if the group has been set as an assist component.
	 */
	protected boolean isAssistComponent(Control widget) {
		assert widget != null : "The widget must not be null.";
		// SWT thread.
		return getAssistComponents().contains(widget);
	}

	/**
	 * Release all the resources allocated to build the graphical user interface.
	 * 
	 * @param customizerControl
	 *            The widgets of the customizer.
	 * @throws IlvCustomizerException
	 *             If the unable to remove all of them. For instance, because some property attributes has already been
	 *             released.
	 */
	public void removeAll(Control customizerControl) throws IlvCustomizerException {
		assert customizerControl != null : "The widget must not be null.";

		// SWT thread.
		releaseImages();
		// With a new report, update ignores every property until createPropertyComponent registers
		// it again.
		report = new Report();
		getCreatedForms().clear();
	}

	/**
	 * @return The widget factory used by this forms-based customizer factory.
	 */
	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		// SWT thread.
		return widgetFactory;
	}

	/**
	 * @param widgetFactory
	 *            The widget factory used by this forms-based customizer factory.
	 */
	private void setWidgetFactory(TabbedPropertySheetWidgetFactory widgetFactory) {
		// SWT thread.
		if (widgetFactory == null) {
			throw new IllegalArgumentException(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_NullWidgetFactoryErrorMessage);
		}
		this.widgetFactory = widgetFactory;
	}

	/**
	 * @return The font used to highlight the properties whose value has changed.
	 */
	protected Font getHighlightFont() {
		// The font is created once on first use and shared by all highlighted widgets; dispose
		// frees it. It is the system font at the same height in bold.
		if (highlightFont == null) {
			Display display = getParent().getDisplay();
			FontData fontData = display.getSystemFont().getFontData()[0];
			FontData highlightFontData = new FontData(fontData.getName(), fontData.getHeight(),
					DEFAULT_VALUE_HIGHLIGHTING_STYLE);
			highlightFont = new Font(display, highlightFontData);
		}
		return highlightFont;
	}

	/**
	 * @return The current measurement unit.
	 */
	public int getMeasurementUnit() {
		return measurementUnit;
	}

	/**
	 * @return The measurement unit converters.
	 */
	protected final Map<Integer, IMeasurementUnitConverter> getMeasurementUnitConverters() {
		return measurementUnitConverters;
	}

	/**
	 * @return The measurement unit converter currently used by this factory.
	 */
	protected IMeasurementUnitConverter getMeasurementUnitConverter() {
		// SWT thread.
		if (!getMeasurementUnitConverters().containsKey(getMeasurementUnit())) {
			// A unit without a registered converter is logged and handled by an identity
			// converter, so values are shown in diagram units.
			Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.NO_CONVERTER_FOR_MEASUREMENT_UNIT_ERROR,
					NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_NoMeasurementUnitConverterErrorMessage,
							getMeasurementUnit()));
			return new IdentityUnitConverter();
		}
		return getMeasurementUnitConverters().get(getMeasurementUnit());
	}

	/**
	 * Install a measurement unit converter.
	 * 
	 * @param measurementUnit
	 *            The measurement unit the converter must support.
	 * @param converter
	 *            The converter. It must not be <code>null</code>.
	 */
	@Override
	public void setMeasurementUnitConverter(int measurementUnit, IMeasurementUnitConverter converter) {
		// Valid units are 0 to 2, the same range that setMeasurementUnit accepts. A later
		// converter for the same unit replaces the earlier one.
		if (measurementUnit < 0 || measurementUnit > 2) {
			throw new IllegalArgumentException(
					NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_InvalidMeasurementUnitErrorMessage,
							measurementUnit));
		}
		if (converter == null) {
			throw new IllegalArgumentException(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_NoMeasurementUnitConverterErrorMessage);
		}

		// SWT thread.
		getMeasurementUnitConverters().put(measurementUnit, converter);
	}

	/**
	 * Change the current measurement unit.
	 * 
	 * @param measurementUnit
	 *            The measurement unit (as defined in LayoutMeasurementUnit).
	 */
	@Override
	public void setMeasurementUnit(int measurementUnit) {
		// SWT thread.

		if (measurementUnit < 0 || measurementUnit > 2) {
			throw new IllegalArgumentException(
					NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_InvalidMeasurementUnitErrorMessage,
							measurementUnit));
		}
		// Labels and editors of unit-relative properties are refreshed at once.
		this.measurementUnit = measurementUnit;
		updateMeasurementUnit();
	}

	/**
	 * Update the measurement unit as displayed in the label.
	 */
	protected void updateMeasurementUnit() {
		// SWT thread.
		for (IlvCustomizerPropertyAttributes attributes : getMeasurementUnitRelativeAttributes()) {
			Label label = (Label) attributes.getLabel();
			try {
				// Each label is rebuilt from the plain title, so the unit text is replaced rather
				// than appended again.
				label.setText(getDisplayedTitleWithMeasurementUnits(getDisplayedTitle(attributes)));
			} catch (IlvCustomizerException e) {
				Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.MEASUREMENT_UNIT_LABEL_UPDATE_ERROR,
						LayoutSectionsMessages.AbstractSWTCustomizerFactory_LabelsMeasurementUnitUpdateErrorMessage, e);
			}
		}
		updateMeasurementUnitRelativeEditors();
	}

	/**
	 * Update all the property editors in which displayed values are relative to the current measurement unit.
	 */
	protected void updateMeasurementUnitRelativeEditors() {
		// SWT thread.
		for (IlvCustomizerPropertyAttributes attributes : getMeasurementUnitRelativeAttributes()) {
			Control editor = (Control) attributes.getEditorComponent();
			try {
				updateMeasurementUnitRelativeEditor(editor, attributes);
			} catch (IlvCustomizerException e) {
				Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.MEASUREMENT_UNIT_UPDATE_ERROR,
						LayoutSectionsMessages.AbstractSWTCustomizerFactory_WidgetMeasurementUnitUpdateErrorMessage, e);
			}
		}
		updateLayout();
	}

	/**
	 * Update the property editor if its value is relative to the current measurement unit.
	 * 
	 * @param editor
	 *            The editor.
	 * @param attributes
	 *            The property attributes.
	 * @throws IlvCustomizerException
	 *             If the min value, max value or current one of the property cannot be retrieved.
	 */
	protected void updateMeasurementUnitRelativeEditor(Control editor, IlvCustomizerPropertyAttributes attributes)
			throws IlvCustomizerException {
		assert editor != null : "The widget must not be null.";
		// SWT thread.

		if (editor instanceof Spinner) {
			// Update each value.
			Spinner spinner = (Spinner) editor;
			// The bounds are set before the selection, so the new value is placed against the new
			// range. The bounds come from getMinimumValue and getMaximumValue, already converted
			// to the new unit.
			setValue(spinner, attributes, getMinimumValue(attributes), 1);
			setValue(spinner, attributes, getMaximumValue(attributes), 2);
			setValue(spinner, attributes, (Number) getValue(attributes), 0);
		} else if (editor instanceof Text) {
			setValue((Text) editor, attributes, getValue(attributes));
		}
	}

	/**
	 * Generate the form used to display a special header.
	 * 
	 * @param parent
	 *            The parent composite.
	 * @param title
	 *            The form title.
	 * @return The new form.
	 */
	protected Form createForm(Composite parent, String title) {
		assert parent != null : "The parent widget must not be null.";
		// SWT thread.

		Form form = getWidgetFactory().createForm(parent);
		initializeFormLayout(form);
		// The heading is set only when a title policy exists.
		if (isFormHeading()) {
			form.setText(getFormTitleDisplayPolicy().getTitle(title, getActivePart()));
			getWidgetFactory().decorateFormHeading(form);
		}
		return form;
	}

	/**
	 * Initialize the layout of the form.
	 * 
	 * @param form
	 *            The form to initialize.
	 */
	protected void initializeFormLayout(Form form) {
		assert form != null : "The form must not be null.";

		// SWT thread.
		Composite body = form.getBody();
		body.setLayout(new GridLayout(2, false));
	}

	/**
	 * Get a string that reflects all the informations contained in the property attributes.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @return The string.
	 */
	protected final String toString(IlvCustomizerPropertyAttributes attributes) {
		assert attributes != null : "The property attributes must not be null.";
		try {
			return String.format("(name: %s, value: %s, visible: %b, enabled: %b)", attributes.getDisplayedTitle(),
					getValue(attributes), isVisible(attributes), isEnabled(attributes));
		} catch (IlvCustomizerException e) {
			return String.format("(unable to analyze the attributes %s)", attributes.getDisplayedTitle());
		}
	}

	/**
	 * Get a string that reflects all the informations contained in the group attributes.
	 * 
	 * @param attributes
	 *            The group attributes.
	 * @return The string.
	 */
	protected final String toString(IlvCustomizerGroupAttributes attributes) {
		assert attributes != null : "The group attributes must not be null.";
		try {
			return String.format("(%s, visible: %b, enabled: %b)", isDummy(attributes) ? "dummy" : attributes
					.getDisplayedTitle(), isVisible(attributes), isEnabled(attributes));
		} catch (IlvCustomizerException e) {
			return String.format("(unable to analyze the attributes %s)", attributes.getDisplayedTitle());
		}
	}

	/**
	 * Get a string that reflects all the informations contained in the widget.
	 * 
	 * @param customizerControl
	 *            The widget.
	 * @return The string.
	 */
	protected final String toString(Control customizerControl) {
		assert customizerControl != null : "The widget must not be null.";

		// SWT thread.
		if (isPropertyComponent(customizerControl)) {
			IlvCustomizerPropertyAttributes attributes = (IlvCustomizerPropertyAttributes) getCustomizerAttributes(customizerControl);
			return toString((Composite) customizerControl, attributes);
		}
		if (isGroup(customizerControl)) {
			StringBuffer description = new StringBuffer();
			description.append('[');
			if (isStandardGroup(customizerControl)) {
				description.append("title: " + ((Group) customizerControl).getText());
				description.append(", ");
			}
			description.append("type: ");
			description
					.append(isTopLevelGroup(customizerControl) ? "top level" : (isDummyGroup(customizerControl) ? "dummy"
							: "standard"));
			description.append(", used: " + isUsedGroup((Composite) customizerControl));
			description.append(", columns: " + ((GridLayout) ((Composite) customizerControl).getLayout()).numColumns);
			for (Control widget : ((Composite) customizerControl).getChildren()) {
				description.append(", ");
				description.append(toString(widget));
			}
			description.append(']');
			return description.toString();
		}
		if (isAssistComponent(customizerControl)) {
			// The label is the second child of an assist composite; the first is the icon created
			// by createHelpComponent.
			Label label = (Label) ((Composite) customizerControl).getChildren()[1];
			return String.format("{Assist Label: %s}", label.getText());
		}
		return "[?]";
	}

	/**
	 * Get a string that reflects all the informations contained in the composite.
	 * 
	 * @param composite
	 *            The composite.
	 * @param attributes
	 *            The property attributes.
	 * @return The string.
	 */
	protected final String toString(Composite composite, IlvCustomizerPropertyAttributes attributes) {
		assert composite != null : "The composite must not be null.";
		if (attributes == null) {
			return "{fake property component}";
		}
		assert isPropertyComponent(composite) : "The composite must be a property component.";
		Control editorComponent = (Control) attributes.getEditorComponent();
		Label label = (Label) attributes.getLabeledComponent();
		// Check boxes have no label, so their name comes from the button text.
		String name = label != null ? label.getText() : ((Button) editorComponent).getText();
		String editor = editorComponent.getClass().getSimpleName();
		boolean isVisible = composite.getVisible();
		try {
			// The displayed value is read only for visible components.
			return String.format("{name: %s, editor: %s, value: %s, visible: %b, enabled: %b}", name, editor,
					isVisible ? getDisplayedValue(editorComponent, attributes) : "unknown", isVisible, composite
							.getEnabled());
		} catch (IlvCustomizerException e) {
			return String.format("(unable to analyze the widget created for %s)", name);
		}
	}

	/**
	 * @return Check whether the plug-in is being run in debug mode.
	 */
	protected final boolean isDebugging() {
		return GraphLayoutPropertiesPlugin.getDefault().isGUIDebugging();
	}

	/**
	 * Print the given message if the debug mode is set to true.
	 * 
	 * @param message
	 *            The message to print.
	 */
	protected final void debug(String message) {
		GraphLayoutPropertiesPlugin.getDefault().debugGUI(message);
	}

	/**
	 * Check whether the given group is titled or not.
	 * 
	 * @param group
	 *            The group.
	 * @return check whether the group is titled.
	 */
	protected final boolean isTitledGroup(Composite group) {
		// SWT thread.
		assert group != null : "The group must not be null.";
		assert isGroup(group) : "The group must be a group.";

		return group instanceof Group;
	}

	/**
	 * Check whether the given group contains only one property component or not..
	 * 
	 * @param group
	 *            The group.
	 * @return check whether the group contains only one property component.
	 */
	protected final boolean isContainsOneProperty(Composite group) {
		assert group != null : "The group must not be null.";
		assert isGroup(group) : "The group must be a group.";

		// SWT thread.
		int numPropertyComponents = 0;

		// Unused nested groups and assist components are ignored. A used untitled group counts as
		// one property when it holds at most one itself, and an empty group also counts as holding
		// one. A used titled group makes the answer false at once.
		for (Control child : group.getChildren()) {
			if (isGroup(child)) {
				Composite childGroup = (Composite) child;
				if (!isUsedGroup(childGroup)) {
					continue;
				}
				// Use the title of the group as an indicator of a possibly different number of columns.
				if (isTitledGroup(childGroup)) {
					return false;
				}
				if (!isContainsOneProperty(childGroup)) {
					return false;
				}
				numPropertyComponents++;
			} else {
				if (isAssistComponent(child)) {
					continue;
				}
				numPropertyComponents++;
			}
		}
		if (numPropertyComponents <= 1) {
			return true;
		}
		return false;
	}

	/**
	 * Get the number of titled groups embedded in the current group. Does not take into account the titled group the
	 * current group belongs to.
	 * 
	 * @param group
	 *            The group.
	 * @return The number of titled groups in the current group less most nested groups.
	 */
	protected final int getNumberOfTitledGroups(Composite group) {
		assert group != null : "The group must not be null.";
		assert isGroup(group) : "The group must be a group.";

		// SWT thread.
		int numTitledGroups = 0;

		// A used titled group counts once, without looking inside it. Used untitled groups are
		// searched recursively, so titled groups nested inside a titled group are not counted.
		for (Control child : group.getChildren()) {
			if (isGroup(child)) {
				Composite childGroup = (Composite) child;
				if (!isUsedGroup(childGroup)) {
					continue;
				}
				// Use the title of the group as an indicator of a possibly different number of columns.
				if (isTitledGroup(childGroup)) {
					numTitledGroups++;
				} else {
					numTitledGroups += getNumberOfTitledGroups(childGroup);
				}
			}
		}
		return numTitledGroups;
	}

	/**
	 * Adjust the number of columns for the group if it is possible and if needed.
	 * 
	 * @param group
	 *            The group that contains some widgets in it.
	 */
	protected void enhanceGroupsLayout(Composite group) {
		assert group != null;
		// SWT thread.

		// Reorganize the groups.
		for (Control child : group.getChildren()) {
			if (isGroup(child)) {
				enhanceGroupsLayout((Composite) child);
			}
		}

		// Only a used group on two columns can be reorganized.
		GridLayout groupLayout = (GridLayout) group.getLayout();
		// A used two-column group drops to one column only when every nested group holds at most
		// one property component. A nested group with a title or with more properties keeps this
		// group on two columns.
		boolean canReorganize = groupLayout.numColumns == 2 && isUsedGroup(group);

		// Check whether the rule that states whether the group must be organized into two columns is respected.
		for (Control child : group.getChildren()) {
			if (isGroup(child) && !isContainsOneProperty((Composite) child)) {
				canReorganize = false;
				break;
			}
		}
		if (canReorganize) {
			groupLayout.numColumns = 1;
			if (isDebugging()) {
				debug(String.format("Enhanced the layout of %s.", toString(group)));
			}
		}
		// Check if the group must span two columns.
		if (getNumberOfTitledGroups(group) > 1) {
			// Check whether the group uses a GridLayout.
			Object layoutData = group.getLayoutData();
			// When more than one titled group is inside, this group spans both columns of its
			// parent's grid. This applies only when the parent uses grid layout data.
			if (layoutData instanceof GridData) {
				((GridData) layoutData).horizontalSpan = 2;
				if (isDebugging()) {
					debug(String.format("Enhanced the layout of %s.", toString(group.getParent())));
				}
			}
		}
	}

	/**
	 * Check whether the given group is the only one used group of its parent group or not.
	 * 
	 * @param group
	 *            The group.
	 * @return Indicates whether the current group is the only group of its parent.
	 */
	protected final boolean isOnlyChildOfTopLevelGroup(Composite group) {
		assert group != null : "The group must not be null.";
		assert isGroup(group) : "The group must be marked as a group.";

		// SWT thread.
		if (isTopLevelGroup(group)) {
			return true;
		}
		if (numUsedElements(group) <= 1) {
			return isOnlyChildOfTopLevelGroup(group.getParent());
		}
		return false;
	}

	/**
	 * Change the layout hint for the label and the widget if only one property component is contained in the given
	 * group.
	 * 
	 * @param customizerControl
	 *            The widget potentially containing a property component.
	 */
	protected void enhanceComponentsLayout(Control customizerControl) {
		assert customizerControl != null : "The widget must not be null.";

		// SWT thread.
		if (isGroup(customizerControl)) {
			for (Control child : ((Composite) customizerControl).getChildren()) {
				enhanceComponentsLayout(child);
			}
		}

		// Handle the case of a property enclosed in a dummy group.
		if (isPropertyComponent(customizerControl)) {
			Composite dummyGroup = customizerControl.getParent();

			// Must be a dummy group.
			if (!isDummyGroup(dummyGroup)) {
				return;
			}

			// Check that there is only one property component among the siblings of the property component.
			int numProperties = 0;
			for (Control child : dummyGroup.getChildren()) {
				if (isPropertyComponent(child)) {
					numProperties++;
				}
			}
			if (numProperties != 1) {
				return;
			}

			// Otherwise the parent group must be laid out on two columns.
			if (!isOnlyChildOfTopLevelGroup(dummyGroup.getParent())) {
				GridLayout parentLayout = (GridLayout) dummyGroup.getParent().getLayout();
				if (parentLayout.numColumns != 2) {
					return;
				}
			}

			// Align the label at the beginning of its cell.
			IlvCustomizerPropertyAttributes attributes = getCustomizerPropertyAttributes(customizerControl);
			assert attributes != null : "The attributes must not be null.";
			Label label = (Label) attributes.getLabeledComponent();
			if (label != null) {
				((GridData) label.getLayoutData()).horizontalAlignment = SWT.BEGINNING;
				((GridData) label.getLayoutData()).grabExcessHorizontalSpace = false;
			}
			if (isDebugging()) {
				debug(String.format("Enhanced the layout of %s.", toString(customizerControl)));
			}
			return;
		}
		// Handles the case of an assist component.
		if (isAssistComponent(customizerControl)) {
			// A help component that is alone under the top level group is widened to
			// MAX_HELP_LABEL_WIDTH (500 pixels).
			if (isOnlyChildOfTopLevelGroup(customizerControl.getParent())) {
				((GridData) customizerControl.getLayoutData()).widthHint = MAX_HELP_LABEL_WIDTH;
				if (isDebugging()) {
					debug(String.format("Enhanced the layout of %s.", toString(customizerControl)));
				}
				return;
			}
		}
	}

	/**
	 * Indicate whether the given group has been created by this customizer factory or not.
	 * 
	 * @param form
	 *            The form.
	 * @return Indicate whether the given form has been created by this customizer factory or not.
	 */
	protected boolean isCreatedForm(Form form) {
		assert form != null : "The form must not be null.";

		// SWT thread.
		return getCreatedForms().contains(form);
	}

	/**
	 * Create a new scrolled composite widget.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @return The new scrolled composite.
	 */
	protected ScrolledComposite createScrolledComposite(Composite parent) {
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		ScrolledComposite sc = getWidgetFactory()
				.createScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		sc.setBackground(parent.getBackground());
		return sc;
	}

	/**
	 * Create a new composite widget. Either a dummy widget or a group one. It depends upon the group title.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @param title
	 *            The group title.
	 * @return The new widget.
	 */
	protected Composite createComposite(Composite parent, String title) {
		assert parent != null : "The parent widget must not be null.";
		// SWT thread.
		Composite group = null;
		// A title gives a titled Group; no title gives a plain composite.
		if (!isEmpty(title)) {
			group = getWidgetFactory().createGroup(parent, title);
		} else {
			group = createDummyComposite(parent);
		}
		return group;
	}

	/**
	 * Create a dummy composite widget. It is used to optimize the rows and columns of the graphical property editor
	 * built.
	 * 
	 * @param composite
	 *            The parent widget.
	 * @return The new widget.
	 */
	protected Composite createDummyComposite(Composite composite) {
		assert composite != null : "The parent widget must not be null.";
		return getWidgetFactory().createComposite(composite);
	}

	/**
	 * Create a dummy group widget. It is used to optimize the rows and columns of the graphical property editor built
	 * and must contain only one property component.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @return The new widget.
	 */
	protected Composite createDummyGroup(Composite parent) {
		assert parent != null : "The parent widget must not be null.";
		// SWT thread.

		// Set the dummy data.
		Composite layoutForContent = createDummyComposite(parent);
		layoutForContent.setData(GROUP_DATA, DUMMY_GROUP_FLAG);

		// Layout the content of the group on 2 columns.
		GridLayout gridLayout = new GridLayout(2, false);
		// The spacing copies the default margins before they are zeroed below. Moving these two
		// lines after the margin lines would zero the spacing too.
		gridLayout.verticalSpacing = gridLayout.marginHeight;
		gridLayout.horizontalSpacing = gridLayout.marginWidth;
		gridLayout.marginTop = 0;
		gridLayout.marginBottom = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginWidth = 0;
		layoutForContent.setLayout(gridLayout);

		// Set the initial layout data for the dummy group.
		GridData gridData = null;
		// Inside a nested group the dummy group fills the width; directly under the top level
		// group it keeps its preferred size.
		if (!isTopLevelGroup(parent)) {
			gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		} else {
			gridData = new GridData();
			gridData.verticalAlignment = SWT.CENTER;
		}
		// The group stays excluded until markGroupAsUsed includes it, so a dummy group that never
		// receives a property takes no room.
		gridData.exclude = true;
		layoutForContent.setLayoutData(gridData);

		return layoutForContent;
	}

	/**
	 * Compute the number of used elements in the given group.
	 * 
	 * @param group
	 *            The group.
	 * @return The number of elements in the group that are considered as "used".
	 */
	protected int numUsedElements(Composite group) {
		assert group != null : "The parent widget must not be null.";
		assert isGroup(group) : "The parent widget must be marked as a group.";

		// SWT thread.
		int numElements = 0;
		for (Control child : group.getChildren()) {
			// Property components and used groups count. Unused groups, assist components and
			// other widgets do not.
			if (isPropertyComponent(child)) {
				numElements++;
			}
			if (isGroup(child) && isUsedGroup((Composite) child)) {
				numElements++;
			}
		}
		return numElements;
	}

	/**
	 * Get the last used element of the given group.
	 * 
	 * @param group
	 *            The group.
	 * @return The last element of the group.
	 */
	protected Composite getLastUsedElement(Composite group) {
		assert group != null : "The parent widget must not be null.";
		assert isGroup(group) : "The parent widget must be marked as a group.";

		// SWT thread.
		Composite lastUsedElement = null;
		// Returns the last counted element in child order, or null when nothing is used.
		for (Control child : group.getChildren()) {
			if (isPropertyComponent(child)) {
				lastUsedElement = (Composite) child;
			} else if (isGroup(child) && isUsedGroup((Composite) child)) {
				lastUsedElement = (Composite) child;
			}
		}
		return lastUsedElement;
	}

	/**
	 * Create a new standard group widget.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @param title
	 *            The group title.
	 * @return The new group.
	 */
	protected Composite createGroup(Composite parent, String title) {
		assert parent != null : "The parent widget must not be null.";
		// SWT thread.

		// If an odd number of elements is already used in the parent group, the last one spans two columns.
		if (numUsedElements(parent) % 2 == 1) {
			Composite lastUsedComposite = getLastUsedElement(parent);
			if (lastUsedComposite != null && !isStandardGroup(lastUsedComposite)) {
				((GridData) lastUsedComposite.getLayoutData()).horizontalSpan = 2;
			}
		}

		Composite layoutForContent = createComposite(parent, title);

		// Set the group data.
		layoutForContent.setData(GROUP_DATA, STANDARD_GROUP_FLAG);

		// Layout the content of the group.
		GridLayout gridLayout = new GridLayout(1, false);
		GridData gridData = new GridData();
		// The group is excluded until a property is placed in it; see markGroupAsUsed.
		gridData.exclude = true;
		gridData.verticalAlignment = SWT.CENTER;
		layoutForContent.setLayout(gridLayout);
		layoutForContent.setLayoutData(gridData);

		return layoutForContent;
	}

	/**
	 * Indicate whether the given widget represents a group or not.
	 * 
	 * @param widget
	 *            The widget.
	 * @return Check if the given widget is considered as a group or not.
	 */
	protected boolean isGroup(Control widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget == getParent()) {
			return true;
		}
		if (widget.getData(GROUP_DATA) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Check whether the given widget is a top level group or not.
	 * 
	 * @param widget
	 *            The widget.
	 * @return The given widget is a top level group or not.
	 */
	protected boolean isTopLevelGroup(Control widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget.getData(GROUP_DATA) == TOP_LEVEL_GROUP_FLAG) {
			return true;
		}
		return false;
	}

	/**
	 * Check whether the given widget is a dummy group or not.
	 * 
	 * @param widget
	 *            The widget.
	 * @return The given widget is a dummy group or not.
	 */
	protected boolean isDummyGroup(Control widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget.getData(GROUP_DATA) == DUMMY_GROUP_FLAG) {
			return true;
		}
		return false;
	}

	/**
	 * Check whether the given widget is a standard group or not.
	 * 
	 * @param widget
	 *            The widget.
	 * @return The given widget is a standard group or not.
	 */
	protected boolean isStandardGroup(Control widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget.getData(GROUP_DATA) == STANDARD_GROUP_FLAG) {
			return true;
		}
		return false;
	}

	/**
	 * Create a new combo widget.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @return The new combo.
	 */
	protected CCombo createCombo(Composite parent) {
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		CCombo combo = new CCombo(parent, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY | SWT.FLAT);
		getWidgetFactory().adapt(combo, true, false);
		return combo;
	}

	/**
	 * Create a new spinner widget.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @return The new spinner.
	 */
	protected Spinner createSpinner(Composite parent) {
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		Spinner spinner = new Spinner(parent, SWT.BORDER);
		getWidgetFactory().adapt(spinner, true, true);
		return spinner;
	}

	/**
	 * Create a dialog box button used to open modally the dialog box edition of the property.
	 * 
	 * @param parent
	 *            The parent widget.
	 * @return The new button.
	 */
	protected Button createDialogBoxButton(Composite parent) {
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		return getWidgetFactory().createButton(parent, "...", SWT.PUSH);
	}

	/**
	 * Create the "default" button in front of the property editor. Clicking on this button assign the default value to
	 * the property.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @param parent
	 *            The parent widget.
	 * @return The created button.
	 * @throws IlvCustomizerException
	 *             If the default value cannot be retrieved.
	 */
	protected Hyperlink createDefaultValueButton(final IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		ImageHyperlink hyperlink = getWidgetFactory().createImageHyperlink(parent, SWT.WRAP);
		// The marker lets isDefaultValueButton recognize this hyperlink. The attributes stored
		// next to it let setDefaultValueButtonEnabled find the property.
		hyperlink.setData(DEFAULT_VALUE_BUTTON, true);
		hyperlink.setData(IlvCustomizerAttributes.COMPONENT_ATTRIBUTE_KEY, attributes);
		setToolTipText(hyperlink, NLS.bind(
				LayoutSectionsMessages.AbstractSWTCustomizerFactory_SetDefaultValueHyperlinkToolTipText,
				getDisplayedTitle(attributes)));
		hyperlink.addHyperlinkListener(new HyperlinkAdapter() {
			/**
			 * Called when the hyperlink is activated.
			 */
			@Override
			public void linkActivated(HyperlinkEvent e) {
				setDefaultValue(attributes);
			}
		});
		// Used when testing the default value button.
		hyperlink.addListener(SWT.DefaultSelection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Only events carrying "_test" data apply the default; other default selections on
				// the hyperlink are ignored.
				if (event != null && "_test".equals(event.data)) {
					setDefaultValue(attributes);
				}
			}
		});
		// Enable or disable the button.
		setDefaultValueButtonEnabled(hyperlink, isEnabled(attributes));
		return hyperlink;
	}

	/**
	 * Check whether the given property or group is dummy, i.e. part of a subcomponent but always assigned to the graph
	 * layout.
	 * 
	 * @param attributes
	 *            The attributes associated with the group or the property.
	 * @return If the property or group is dummy, i.e. part of a subcomponent but always assigned to the graph layout.
	 */
	protected boolean isDummy(IlvCustomizerAttributes attributes) {
		assert attributes != null : "The attributes must not be null.";
		try {
			// Reads the "dummy" attribute, which is false when absent. A read failure is logged
			// and also gives false.
			return attributes.getBoolean("dummy", false);
		} catch (IlvCustomizerException e) {
			handleError(GraphLayoutPropertiesStatusCodes.DUMMY_STATE_CHECKING_FAILURE, NLS.bind(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_DummyStatusCheckingErrorMessage, attributes
							.getAttribute("name")), e);
		}
		return false;
	}

	/**
	 * Check whether the property is customizable or not.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @return Indicate whether the property is customizable or not.
	 * @throws IlvCustomizerException
	 *             If it is not possible to apply the filter.
	 */
	protected boolean isCustomizable(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// A property without a descriptor is never customizable.
		if (attributes.getPropertyDescriptor() == null) {
			return false;
		}
		// Check whether a filter has been installed.
		if (getPropertyFilter() == null) {
			return true;
		}
		// The property must not be hidden and the group enclosing it must be customizeable.
		else if (!getPropertyFilter().hide(
				((GEFLayoutCustomizerModel) attributes.getCustomizerModel()).getContext(),
				getTargetLayout(attributes), attributes.getPropertyDescriptor())) {
			// A property the filter does not hide still needs every enclosing group to pass the
			// group filter.
			return isCustomizable((IlvCustomizerGroupAttributes) attributes.getParentAttributes());
		}
		return false;
	}

	/**
	 * Check whether the group is customizable or not.
	 * 
	 * @param attributes
	 *            The group attributes.
	 * @return Indicate whether the group is customizable or not.
	 */
	protected boolean isCustomizable(IlvCustomizerGroupAttributes attributes) {
		assert attributes != null : "The attributes must not be null.";

		// The top level group is always customizable.
		if (attributes.getNestingLevel() <= 1) {
			return true;
		}

		// Check whether a filter has been installed.
		if (getGroupFilter() == null) {
			return true;
		}
		String groupTitle = attributes.getAttribute("title");
		// The group must not be hidden and the group enclosing it must be customizeable.
		if (!getGroupFilter().hide(((GEFLayoutCustomizerModel) attributes.getCustomizerModel()).getContext(),
				getTargetLayout(attributes), groupTitle)) {
			return isCustomizable((IlvCustomizerGroupAttributes) attributes.getParentAttributes());
		}
		return false;
	}

	/**
	 * Check whether the given string is <code>null</code> or empty.
	 * 
	 * @param stringToCheck
	 *            The string to check.
	 * @return Indicate whether a string is empty.
	 */
	protected static boolean isEmpty(String stringToCheck) {
		if (stringToCheck == null || stringToCheck.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Getter for the paint listener.
	 * 
	 * @return The assist component paint listener.
	 */
	protected PaintListener getAssistComponentsDecorator() {
		return assistComponentsDecorator;
	}

	/**
	 * Create and a group that contains some informations given to the users.
	 * 
	 * @param parent
	 *            The parent of the composite.
	 * @param text
	 *            The text displayed through this widget.
	 * @return The created widget.
	 */
	private Control createHelpComponent(Composite parent, String text) {
		assert parent != null : "The parent widget must not be null.";
		assert text != null : "The text must not be null.";

		// SWT thread.
		Composite composite = createDummyComposite(parent);
		composite.addPaintListener(getAssistComponentsDecorator());
		TableWrapLayout tableWrapLayout = new TableWrapLayout();
		tableWrapLayout.numColumns = 2;
		tableWrapLayout.leftMargin = 2;
		tableWrapLayout.rightMargin = 4;
		composite.setLayout(tableWrapLayout);
		GridData compositeData = new GridData();
		compositeData.grabExcessHorizontalSpace = true;
		compositeData.minimumWidth = MIN_HELP_LABEL_WIDTH;
		// The width hint is the parent's preferred width at creation time, with a minimum of
		// MIN_HELP_LABEL_WIDTH (250 pixels). The span below equals the parent's column count, so
		// the parent must use a GridLayout.
		compositeData.widthHint = (parent.computeSize(SWT.DEFAULT, SWT.DEFAULT)).x;
		// Fill the whole length.
		compositeData.horizontalSpan = ((GridLayout) parent.getLayout()).numColumns;
		composite.setLayoutData(compositeData);
		// Create the icon.
		Label iconLabel = getWidgetFactory().createLabel(composite, "");
		iconLabel.setImage(createImage(getAssistComponentImageDescriptor()));
		TableWrapData iconLayoutData = new TableWrapData();
		iconLayoutData.valign = TableWrapData.TOP;
		iconLayoutData.align = TableWrapData.TOP;
		iconLabel.setLayoutData(iconLayoutData);
		// Create the label and mark it as an assist component.
		Label label = getWidgetFactory().createLabel(composite, formatText(text), SWT.WRAP);
		setAsAssistComponent(composite);
		return label;
	}

	/**
	 * Build the component displaying some informations to the end users.
	 * 
	 * @param attributes
	 *            The attributes of the assist component.
	 * @return The created widget.
	 * @throws IlvCustomizerException
	 *             If the assist text cannot be retrieved.
	 */
	public Control createHelpComponent(IlvCustomizerHelpAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		Composite parent = (Composite) attributes.getParentAttributes().getComponent();
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		if (!isEmpty(attributes.getDisplayedText())) {
			return createHelpComponent(parent, attributes.getDisplayedText());
		}
		return parent;
	}

	/**
	 * Initialize the displayed title that appears for each property. Must create a label or not. If the type
	 * corresponds to a boolean value, no label should be added to the control, since a check box is already created and
	 * already contains the label.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @return If a label must be created or not.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to retrieve the property type.
	 */
	protected boolean isCreateLabel(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		return !isCheckBox(attributes);
	}

	/**
	 * @return The policy that indicates how the title of the forms must be changed.
	 */
	public IFormTitleDisplayPolicy getFormTitleDisplayPolicy() {
		return formTitleDisplayPolicy;
	}

	/**
	 * @param formTitleDisplayPolicy
	 *            The policy that indicates how the title of the forms must be changed.
	 */
	public void setFormTitleDisplayPolicy(IFormTitleDisplayPolicy formTitleDisplayPolicy) {
		this.formTitleDisplayPolicy = formTitleDisplayPolicy;
	}

	/**
	 * Indicates whether the group must display the same heading as the current part or not.
	 * 
	 * @return <code>true</code> if the group must set its heading.
	 */
	protected final boolean isFormHeading() {
		if (getFormTitleDisplayPolicy() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Create the property displayed name component.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @param parent
	 *            The parent widget.
	 * @return The created label.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to retrieve the property type.
	 */
	public Label createLabel(IlvCustomizerPropertyAttributes attributes, Composite parent) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";
		assert isPropertyComponent(parent) : "The parent widget must be a property component.";

		// SWT thread.
		String title = getDisplayedTitle(attributes);
		// Unit-relative properties show the current unit in their label, and updateMeasurementUnit
		// rewrites it when the unit changes.
		if (isRelativeToUnits(attributes)) {
			title = getDisplayedTitleWithMeasurementUnits(title);
		}
		return getWidgetFactory().createLabel(parent, title);
	}

	/**
	 * Set the tool tip for the given widget.
	 * 
	 * @param widget
	 *            The widget.
	 * @param toolTipText
	 *            The tool tip text.
	 */
	protected void setToolTipText(Control widget, String toolTipText) {
		assert widget != null : "The widget must not be null.";
		// SWT thread.

		// Create the tool tip with the help image.
		DefaultToolTip labelToolTip = new DefaultToolTip(widget);
		// Each call creates and records a new help image. The text is also kept under
		// TOOL_TIP_DATA in the widget data.
		labelToolTip.setImage(createImage(getHelpImageDescriptor()));
		labelToolTip.setText(toolTipText);
		widget.setData(TOOL_TIP_DATA, toolTipText);
	}

	/**
	 * Create the property editor widget.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @param parent
	 *            The parent widget.
	 * @return The widget.
	 * @throws IlvCustomizerException
	 *             If the property editor cannot be created.
	 */
	public Control createEditor(IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";
		assert isPropertyComponent(parent) : "The parent widget must be a property component.";

		Control editor = null;
		GridData gridData = new GridData();

		// Multi-choice is tested before the check box, so a boolean with a choice list still gets
		// a combo box.
		if (attributes.isMultiChoiceProperty()) {
			editor = createComboEditor(attributes, parent);
			gridData.widthHint = computeWidth(attributes, (CCombo) editor);
		} else if (isCheckBox(attributes)) {
			editor = createCheckEditor(attributes, parent);
			gridData.horizontalSpan = 2;
		} else if (attributes.isDecimalNumberType()) {
			editor = createSpinnerEditor(attributes, parent);
			gridData.widthHint = computeWidth(attributes, (Spinner) editor);
		} else {
			editor = createTextEditor(attributes, parent);
			gridData.widthHint = computeWidth(attributes, (Text) editor);
		}
		// The property row has three columns: label, editor and default value button. A check box
		// has no label and spans the first two. The help component created last spans all three
		// columns on a row of its own.
		editor.setLayoutData(gridData);
		// Create "default value" button.
		createDefaultValueButton(attributes, parent);

		// Set the displayed value.
		setDisplayedValue(editor, attributes, getValue(attributes));
		// Create the assist label, if it does exist.
		createHelpForSyntax(attributes, parent);
		return editor;
	}

	/**
	 * Create the component used to display relevant help to correctly modify fields.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @param parent
	 *            The parent widget.
	 * @return The widget, <code>null</code> if there is no component.
	 * @throws IlvCustomizerException
	 *             If the method cannot be executed.
	 */
	protected Control createHelpForSyntax(IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {

		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";

		// The samples use the locale's decimal separator and the same separators as the validation
		// patterns, so the example can be typed as shown. The rectangle sample adds a size of
		// 10000 by 10000.
		if (IlvPoint.class.equals(attributes.getPropertyType())) {
			char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
			String syntaxSample = String.format("0%c5%c0%c5", decimalSeparator, getPatterns().getPointSeparator(),
					decimalSeparator);
			String text = NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_PointSyntaxSample, syntaxSample);
			return createHelpComponent(parent, text);
		} else if (IlvRect.class.equals(attributes.getPropertyType())) {
			char separator = getPatterns().getRectSeparator();
			char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
			String syntaxSample = String.format("0%c5%c0%c5%c10000%c10000", decimalSeparator, separator,
					decimalSeparator, separator, separator);
			String text = NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_RectSyntaxSample, syntaxSample);
			return createHelpComponent(parent, text);
		}
		return null;

	}

	/**
	 * Set the property to its default value.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 */
	protected void setDefaultValue(IlvCustomizerPropertyAttributes attributes) {
		Object defaultValue = null;

		try {
			boolean defaultValueExists = true;
			try {
				// When several default values exist across the selection, or the default value
				// cannot be had, the property is left untouched, but focus still moves to the editor.
				defaultValue = getDefaultValue(attributes);
			} catch (LayoutMultipleDefaultValueException e) {
				defaultValueExists = false;
			} catch (Throwable e) {
				defaultValueExists = false;
				handleError(GraphLayoutPropertiesStatusCodes.DEFAULT_VALUE_RETRIEVAL_FAILURE, NLS.bind(
						LayoutSectionsMessages.AbstractSWTCustomizerFactory_DefaultValueRetrievalErrorMessage,
						attributes.getPropertyName()), e);
			}
			if (defaultValueExists) {
				setValue(attributes, defaultValue, null);
			}
			assert attributes.getEditorComponent() != null
					&& attributes.getEditorComponent() instanceof Control : NLS.bind(
					"There must be a control set as the editor component of {0}.", attributes.getDisplayedTitle());
			((Control) attributes.getEditorComponent()).setFocus();
		} catch (IlvCustomizerException e) {
			handleError(GraphLayoutPropertiesStatusCodes.VALUE_SETTING_FAILURE, NLS.bind(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_ValueSettingErrorMessage, attributes
							.getPropertyName(), defaultValue), e);
		}
	}

	/**
	 * Create the combo editor if needed.
	 * 
	 * @param attributes
	 *            The attributes associated to this property.
	 * @param parent
	 *            The parent widget.
	 * @return The widget used to edit the property value.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to retrieve the property type.
	 */
	protected CCombo createComboEditor(IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";
		assert isPropertyComponent(parent) : "The parent widget must be a property component.";

		// SWT thread.
		Object[] values = null;
		// This method is only called for multi-choice properties; values stays null otherwise.
		// Item i is the tag of choice i, which getDisplayedValue maps back with
		// getMultiChoiceValue(i).
		if (attributes.isMultiChoiceProperty()) {
			values = attributes.getMultiChoiceTags();
		}
		CCombo editor = createCombo(parent);
		String[] items = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			items[i] = values[i].toString();
		}
		editor.setItems(items);
		return editor;
	}

	/**
	 * Create the text editor if needed.
	 * 
	 * @param attributes
	 *            The attributes associated to this property.
	 * @param parent
	 *            The parent widget.
	 * @return The text editor widget.
	 * @throws IlvCustomizerException
	 *             If the editor cannot be executed.
	 */
	protected Text createTextEditor(IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";
		assert isPropertyComponent(parent) : "The parent widget must be a property component.";

		// SWT thread.
		Text textEditor = getWidgetFactory().createText(parent, "");
		// Only point and rectangle values get a validating listener. Other text properties are
		// checked only when they are parsed.
		if (IlvPoint.class.equals(attributes.getPropertyType())) {
			addTextValidationListener(textEditor, attributes, getPatterns().getPointValidationPattern());
		} else if (IlvRect.class.equals(attributes.getPropertyType())) {
			addTextValidationListener(textEditor, attributes, getPatterns().getRectValidationPattern());
		}
		return textEditor;
	}

	/**
	 * Add listeners that validate the entered text.
	 * 
	 * @param editor
	 *            The text editor.
	 * @param attributes
	 *            The associated property attributes.
	 * @param pattern
	 *            The regular expression used to check the validity of the user input.
	 * @return The installed listener.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to retrieve the property type.
	 */
	protected Listener addTextValidationListener(final Text editor, final IlvCustomizerPropertyAttributes attributes,
			final Pattern pattern) throws IlvCustomizerException {
		assert editor != null : "The text box must not be null.";
		assert attributes != null : "The attributes must not be null.";
		assert pattern != null : "The pattern must not be null.";

		// SWT thread.
		Class propertyType = attributes.getPropertyType();
		final PropertyEditor propertyEditor = attributes.getPropertyEditor();
		// Separator of the property value to correctly format it.
		final char separator;

		if (IlvPoint.class.equals(propertyType)) {
			separator = getPatterns().getPointSeparator();
		} else if (IlvRect.class.equals(propertyType)) {
			separator = getPatterns().getRectSeparator();
		} else {
			// An unexpected type is logged and falls back to the point separator, so the listener
			// is still installed.
			handleError(GraphLayoutPropertiesStatusCodes.UNKNOWN_PROPERTY_TYPE, NLS.bind(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_UnknownTypePropertyErrorMessage, attributes
							.getPropertyName(), propertyType));
			separator = getPatterns().getPointSeparator();
		}

		Listener listener;
		editor.addListener(SWT.DefaultSelection, listener = new Listener() {

			@Override
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.DefaultSelection:
					String text = editor.getText();
					// Unless this is a test event, Return first acts as a field jump. If a
					// separator lies at or after the caret, the text between it and the next
					// separator (or the end of the text) is selected, and the input is not
					// checked. Validation runs only when no separator follows the caret, for
					// example from the last field.
					if (!"_test".equals(event.data)) {
						Point sel = editor.getSelection();
						int start = sel.y < sel.x ? sel.y : sel.x;

						for (int i = start; i < text.length(); i++) {
							if (text.charAt(i) == separator) {
								int j = i + 1;
								while (j < text.length()) {
									if (text.charAt(j) == separator) {
										break;
									}
									j++;
								}
								editor.setSelection(i + 1, j);
								return;
							}
						}
					}

					// doit carries the result to the listeners registered after this one.
					// DefaultCustomizerIntrospectionAction returns when doit is false, so this
					// listener has to be added before installAction adds the action. An empty text
					// matches, because both patterns make the whole value optional.
					event.doit = pattern.matcher(editor.getText()).matches();
					if (event.doit) {
						// A rectangle with valid syntax is still rejected when its width or height
						// is zero. The text is parsed in its localized form, as parseValue does.
						if (editor.getText().length() > 0 && IlvRect.class.equals(propertyType)) {
							((IlvMultiNumberObjectPropertyEditor) propertyEditor).setAsLocalizedText(text);
							IlvRect rect = (IlvRect) propertyEditor.getValue();
							// The width and the height must be strictly positive.
							event.doit = rect.width > 0 && rect.height > 0;
						}
					}
					if (!event.doit) {
						MessageBox mb = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
						mb.setText(LayoutSectionsMessages.AbstractSWTCustomizerFactory_InvalidPropertyValueMessageTitle);
						mb.setMessage(NLS.bind(
								LayoutSectionsMessages.AbstractSWTCustomizerFactory_InvalidPropertyValueMessageText,
								attributes.getDisplayedTitle()));
						mb.open();
					}
					break;
				}
			}
		});
		return listener;
	}

	/**
	 * @return The shell the current dialog box with the customizer is added to.
	 */
	protected Shell getShell() {
		assert getParent() != null : "The parent widget must not be null.";
		return getParent().getShell();
	}

	/**
	 * Computes the default width of a combo box by computing the maximum length of one if its entries and by taking
	 * into account the bold font that is used to display the current value.
	 * 
	 * @param combo
	 *            The combo box.
	 * @return The default width hint of the combo box containing the given attributes.
	 */
	protected int computeWidth(IlvCustomizerPropertyAttributes attributes, CCombo combo) {
		assert attributes != null : "The attributes must not be null.";
		assert combo != null : "The combo box must not be null.";

		// The longest item, by character count, is measured in the bold highlight font, because a
		// default value is drawn bold. 25 pixels are added to that text width, so a combo box with
		// no items gets a width of 25.
		String maxString = "";
		// Compute the longest string that the combo box can display.
		for (String item : combo.getItems()) {
			if (item.length() > maxString.length()) {
				maxString = item;
			}
		}
		// Compute the width of the string in the highlight font.
		GC gc = new GC(combo);
		gc.setFont(getHighlightFont());
		int longestWidth = gc.stringExtent(maxString).x;
		gc.dispose();
		return longestWidth + 25;
	}

	/**
	 * @return The formatter used to convert the floating-point numbers into strings.
	 */
	protected NumberFormat getDecimalFormatter() {
		return decimalFormatter;
	}

	/**
	 * @return The formatter used to convert the integer numbers into strings.
	 */
	protected NumberFormat getIntegerFormatter() {
		return integerFormatter;
	}

	/**
	 * Return the formatter matching the property type.
	 * 
	 * @param attributes
	 *            The attributes of the property.
	 * @return Returns the formatter used to convert the numbers into strings.
	 * @throws IlvCustomizerException
	 *             If the formatter cannot be retrieved.
	 */
	protected NumberFormat getNumberFormatter(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		if (attributes.isFloatingPointType()) {
			return getDecimalFormatter();
		}
		return getIntegerFormatter();
	}

	/**
	 * Computes the default width of a spinner by computing the maximum length of the default minimum and maximum values
	 * expected and by taking into account the numerical separators.
	 * 
	 * @param attributes
	 *            The property attributes associated with the edited property.
	 * @param spinner
	 *            The spinner.
	 * @return The default width hint of the spinner containing the given attributes.
	 * @throws IlvCustomizerException
	 *             If the size of the spinner cannot be computed because the minimum and maximum values cannot be
	 *             retrieved.
	 */
	protected int computeWidth(IlvCustomizerPropertyAttributes attributes, Spinner spinner)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert spinner != null : "The spinner must not be null.";

		// The longer of the two formatted bounds is measured. With the floating-point ceiling, the
		// minimum "-10000.000" (10 characters) is longer than "10000.000" and wins.
		double minValue = getMinimumValue(attributes);
		double maxValue = getMaximumValue(attributes);
		// Format the number taking into account the separator.
		NumberFormat formatter = getNumberFormatter(attributes);
		String minValueString = formatter.format(minValue);
		String maxValueString = formatter.format(maxValue);
		GC gc = new GC(spinner);
		gc.setFont(getHighlightFont());

		int stringWidth = gc.stringExtent(minValueString.length() > maxValueString.length() ? minValueString
				: maxValueString).x;
		gc.dispose();
		// Enhance the width to display the button.
		return stringWidth + 25;
	}

	/**
	 * Computes the width required to display all the characters that can and must be displayed for the given text box.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @param text
	 *            The text box displaying the value.
	 * @return The width considering all the characters.
	 * @throws IlvCustomizerException
	 *             If the width cannot be computed.
	 */
	protected int computeWidth(IlvCustomizerPropertyAttributes attributes, Text text) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert text != null : "The text must not be null.";

		String stringToPrint = null;

		// The widest expected text uses -DOUBLE_CEILING for both coordinates of a point, giving
		// "-10000.000" twice. A rectangle adds two "10000.000" sizes. Other types use
		// DEFAULT_TEXT_WIDTH, which is 100 pixels.
		if (IlvPoint.class.equals(attributes.getPropertyType())) {
			String minCoordinate = getDecimalFormatter().format(-DOUBLE_CEILING);
			stringToPrint = String.format("%s%c%s", minCoordinate, getPatterns().getPointSeparator(), minCoordinate);
		} else if (IlvRect.class.equals(attributes.getPropertyType())) {
			String minCoordinate = getDecimalFormatter().format(-DOUBLE_CEILING);
			String maxCoordinate = getDecimalFormatter().format(DOUBLE_CEILING);
			char separator = getPatterns().getRectSeparator();
			stringToPrint = String.format("%s%c%s%c%s%c%s", minCoordinate, separator, minCoordinate, separator,
					maxCoordinate, separator, maxCoordinate);
		}
		if (stringToPrint != null) {
			GC gc = new GC(text);
			gc.setFont(getHighlightFont());
			int numberWidth = gc.stringExtent(stringToPrint).x;
			gc.dispose();
			return numberWidth + 25;
		}
		return DEFAULT_TEXT_WIDTH;
	}

	/**
	 * Create check box widget.
	 * 
	 * @param propertyAttributes
	 *            The attributes associated with this property.
	 * @param parent
	 *            The parent widget.
	 * @return The new button.
	 * @throws IlvCustomizerException
	 *             If the property type cannot be retrieved.
	 */
	protected Button createCheckEditor(IlvCustomizerPropertyAttributes propertyAttributes, Composite parent)
			throws IlvCustomizerException {
		assert propertyAttributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		String checkTitle = getDisplayedTitle(propertyAttributes);
		Button checkEditor = getWidgetFactory().createButton(parent, checkTitle, SWT.CHECK);
		getWidgetFactory().adapt(checkEditor, true, false);
		return checkEditor;
	}

	/**
	 * Indicate whether the given check box is editing a property whose value is miscellaneous or not. If so, the check
	 * box must be grayed.
	 * 
	 * @param checkBox
	 *            The check box to gray.
	 * @param grayed
	 *            indicate whether the property is editing a miscellaneous property or not.
	 */
	protected void setWidgetGrayed(Button checkBox, boolean grayed) {
		assert checkBox != null : "The check box must not be null.";

		// SWT thread.
		checkBox.setGrayed(grayed);
		// Override grayed behavior and make the check box temporarily selected.
		checkBox.setSelection(grayed);
		// A grayed box also drops the bold default-value style.
		if (grayed) {
			setDefaultFontStyle(checkBox);
		}
	}

	/**
	 * Indicate whether the given widget is editing a property whose value is miscellaneous or not. If so, the widget
	 * must be grayed.
	 * 
	 * @param widget
	 *            The widget to gray.
	 * @param grayed
	 *            indicate whether the property is editing a miscellaneous property or not.
	 */
	protected void setWidgetGrayed(Control widget, boolean grayed) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (grayed) {
			// A mixed value gets the forms color registered as IFormColors.H_HOVER_LIGHT as its background
			// and loses the bold style. Otherwise the widget gets the forms background back.
			Color grayColor = getWidgetFactory().getColors().getColor(
					IFormColors.H_HOVER_LIGHT);
			// Gray the widget.
			widget.setBackground(grayColor);
			setDefaultFontStyle(widget);
		} else {
			widget.setBackground(getWidgetFactory().getColors().getBackground());
		}
	}

	/**
	 * Set the font style of the given widget.
	 * 
	 * @param widget
	 *            The widget.
	 */
	protected void setDefaultFontStyle(Control widget) {
		assert widget != null : "The widget must not be null.";
		setFontStyle(widget, SWT.NORMAL);
	}

	/**
	 * Change the widget font style.
	 * 
	 * @param widget
	 *            The custom control.
	 * @param fontStyle
	 *            The font style (only &quot;bold&quot; and &quot;plain&quot; are supported).
	 */
	protected void setFontStyle(Control widget, int fontStyle) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget.getFont().getFontData()[0].getStyle() != fontStyle) {
			// Only the style of the first font data is compared. Bold uses the shared highlight
			// font, and any other style resets the widget to the system font.
			if (fontStyle == DEFAULT_VALUE_HIGHLIGHTING_STYLE) {
				widget.setFont(getHighlightFont());
			} else {
				widget.setFont(widget.getDisplay().getSystemFont());
			}
			// Check boxes need a new layout once their font has changed.
			if ((widget.getStyle() & SWT.CHECK) != 0) {
				updateLayout(widget);
			}
		}
	}

	/**
	 * Perform a layout of the widget hierarchy the given widget is contained in.
	 */
	protected void updateLayout() {
		// Does not need to resize any form if the customizer has not been created yet.
		if (isCustomizerCreated()) {
			// Each created form's body is laid out with all descendants marked changed, so sizes
			// changed by fonts or units are picked up.
			for (Form form : getCreatedForms()) {
				form.getBody().layout(true, true);
			}
		}
	}

	/**
	 * Perform a layout of the widget hierarchy the given widget is contained in.
	 * 
	 * @param widget
	 *            The widget the form to layout it is looked up for.
	 */
	protected void updateLayout(Control widget) {
		assert widget != null : "The widget must not be null.";

		// Do not need to resize any form if the customizer has not been created yet.
		if (isCustomizerCreated()) {
			getForm(widget).layout();
		}

	}

	/**
	 * Get the form parent of the given widget.
	 * 
	 * @param widget
	 *            The widget.
	 * @return The form parent of the widget if any.
	 */
	protected Form getForm(Control widget) {
		assert widget != null : "The widget must not be null.";

		// Climbs the parents, so the widget must lie inside a Form.
		if (widget instanceof Form) {
			return (Form) widget;
		}
		return getForm(widget.getParent());
	}

	/**
	 * @return The current display.
	 */
	protected final Display getDisplay() {
		return getParent().getDisplay();
	}

	/**
	 * Computes the ceiling of the range in the case where no property descriptor is provided. <br>
	 * <ul>
	 * <li>Returns {@link #INT_CEILING} for a type in {@link java.lang.Integer#TYPE} or {@link java.lang.Integer} and
	 * <li>returns {@link #DOUBLE_CEILING} for a type in {@link java.lang.Double#TYPE} or {@link java.lang.Double}.</li>
	 * </ul>
	 * 
	 * @param attributes
	 *            The property attributes associated with a range value.
	 * @return The ceiling of the range.
	 * @throws IlvCustomizerException
	 *             If the property attributes cannot be used to retrieve the property type.
	 */
	protected static double getCeiling(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// Every type that is not floating-point gets INT_CEILING, not only Integer.
		return !attributes.isFloatingPointType() ? INT_CEILING : DOUBLE_CEILING;
	}

	/**
	 * Retrieve the default minimum value from the property descriptor. Without any minimum value, the negated ceiling
	 * is used.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @return The minimum value.
	 */
	protected double getMinimumValue(IlvCustomizerPropertyAttributes attributes) {
		assert attributes != null : "The attributes must not be null.";

		try {
			assert attributes.isNumberType() : "The attributes must be a number type.";

			Double nDefaultMinValue = attributes.getMinimumValue();

			if (nDefaultMinValue != null) {
				// Check whether the value is relative to units. In this case, the value is converted to the
				// measurement unit.
				if (isRelativeToUnits(attributes)) {
					// The converted minimum replaces the raw one only when it is not smaller, so a
					// conversion can raise the lower bound but never lower it. With a raw minimum
					// of 1 and a converted value of 0.5, the spinner keeps 1.
					double minimumValue = (Double) diagramUnitToMeasurementUnit(attributes, nDefaultMinValue);
					// The converted value is used only if it is not smaller than the initial one.
					if (minimumValue >= nDefaultMinValue) {
						return minimumValue;
					}
				}
				return nDefaultMinValue;
			} else {
				// Without a minimum in the descriptor the range is symmetric: -10000 for
				// floating-point types and -2147483647 otherwise.
				return -getCeiling(attributes);
			}
		} catch (IlvCustomizerException e) {
			handleError(GraphLayoutPropertiesStatusCodes.MIN_VALUE_RETRIEVAL_FAILURE, NLS.bind(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_MinValueRetrievalErrorMessage, attributes
							.getPropertyName()), e);
			// After a failure the widest integer bound is used.
			return -Integer.MAX_VALUE;
		}
	}

	/**
	 * Retrieve the default maximum value from the property descriptor. Without any maximum value, the ceiling is used.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @return The maximum value.
	 */
	protected double getMaximumValue(IlvCustomizerPropertyAttributes attributes) {

		assert attributes != null : "The attributes must not be null.";

		try {
			assert attributes.isNumberType() : "The attributes must be a number type.";

			Double nDefaultMaxValue = attributes.getMaximumValue();

			if (nDefaultMaxValue != null) {
				// Check whether the value is relative to units. In this case, the value is converted to the
				// measurement unit.
				if (isRelativeToUnits(attributes)) {
					// The same rule as for the minimum applies: the converted maximum is used only
					// when it is not smaller than the raw one.
					double maximumValue = (Double) diagramUnitToMeasurementUnit(attributes, nDefaultMaxValue);
					// The converted value is used only if it is not smaller than the initial one.
					if (maximumValue >= nDefaultMaxValue) {
						return maximumValue;
					}
				}
				return nDefaultMaxValue;
			} else {
				// This is 10000 for floating-point types and 2147483647 otherwise.
				return getCeiling(attributes);
			}
		} catch (IlvCustomizerException e) {
			handleError(GraphLayoutPropertiesStatusCodes.MAX_VALUE_RETRIEVAL_FAILURE, NLS.bind(
					LayoutSectionsMessages.AbstractSWTCustomizerFactory_MaxValueRetrievalErrorMessage, attributes
							.getPropertyName()), e);
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Create spinner widget if needed.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @param parent
	 *            The parent widget.
	 * @return The new spinner.
	 * @throws IlvCustomizerException
	 *             If the spinner cannot be created.
	 */
	protected Spinner createSpinnerEditor(final IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";

		// SWT thread.
		Object propertyValue = getValue(attributes);
		assert propertyValue instanceof Number : "The value must be a number.";

		int digits = FLOATING_POINT_VALUE_DIGITS;
		// With three digits this is 100 raw units. That is a step of 0.100 on a floating-point
		// spinner, and a step of 100 on an integer spinner, whose digits stay zero.
		int stepIncrement = 1 * (int) Math.pow(10, digits - 1);
		Double minimumValue = getMinimumValue(attributes);
		Double maximumValue = getMaximumValue(attributes);
		// Define the page increment in such a way that it cannot be more than a percentage of the maximum.
		int pageIncrement = (maximumValue <= 100.0 ? (int) (0.01 * maximumValue) : 10) * (int) Math.pow(10, digits);

		// The increments set here are raw units. The page increment computed above is scaled by
		// 1000: a maximum of exactly 100 gives 1 × 1000, and any maximum above 100 gives 10 ×
		// 1000, which is 10.000 on a floating-point spinner.
		Spinner editor = createSpinner(parent);
		editor.setIncrement(stepIncrement);
		editor.setPageIncrement(pageIncrement);

		// Typing defers the change. The first non-navigation key sets the factory-wide
		// ignoreSelectionEvent flag, and DefaultCustomizerIntrospectionAction drops Selection
		// events while it is set. Return clears the flag and then sends a synthetic Selection
		// straight to the spinner's only Selection listener; the flag must be cleared first, or
		// that listener would drop the event as well. Arrow and page keys clear the flag, so the
		// Selection they cause applies at once.
		editor.addListener(SWT.KeyDown, new Listener() {

			/*
			 * The navigation keys apply the modification immediately. The other keys defer it until [Return] is pressed
			 * or the spinner loses the focus.
			 */
			@Override
			public void handleEvent(Event event) {
				switch (event.keyCode) {
				case SWT.ARROW_UP:
				case SWT.ARROW_DOWN:
				case SWT.PAGE_UP:
				case SWT.PAGE_DOWN:
					ignoreSelectionEvent = false;
					break;
				default:
					if (ignoreSelectionEvent && event.character == SWT.CR) {
						ignoreSelectionEvent = false;
						// The synthetic event has no widget and no data, so setValue writes it to
						// the model immediately, without the spinner delay.
						Event selectEvent = new Event();
						selectEvent.type = SWT.Selection;
						// The single Selection listener is the action added by installAction. Any
						// other Selection listener on a spinner breaks both this assertion and the
						// cast below.
						assert event.widget.getListeners(SWT.Selection).length == 1 : "There must be a selection listener.";
						((DefaultCustomizerIntrospectionAction) event.widget
								.getListeners(SWT.Selection)[0]).handleEvent(selectEvent);
					} else if (!ignoreSelectionEvent) {
						ignoreSelectionEvent = true;
					}
					break;
				}
			}
		});
		// Leaving the spinner with a pending typed change applies it the same way Return does.
		// Without a pending change nothing is sent.
		editor.addListener(SWT.FocusOut, new Listener() {
			/**
			 * Apply the pending modification when the spinner loses the focus.
			 */
			@Override
			public void handleEvent(Event event) {
				if (!ignoreSelectionEvent) {
					return;
				}
				ignoreSelectionEvent = false;
				Event selectEvent = new Event();
				selectEvent.type = SWT.Selection;
				assert event.widget.getListeners(SWT.Selection).length == 1 : "There must be a selection listener.";
				((DefaultCustomizerIntrospectionAction) event.widget
						.getListeners(SWT.Selection)[0]).handleEvent(selectEvent);
			}

		});

		// Digits must be set before the bounds below, because setValue reads them from the spinner
		// to scale the minimum and maximum. Integer properties keep zero digits, so INT_CEILING
		// maps to 2147483647 exactly and still fits in an int.
		if (attributes.isFloatingPointType()) {
			editor.setDigits(digits);
		}

		// Only the bounds are set here; createEditor sets the selection afterwards through
		// setDisplayedValue.
		setValue(editor, attributes, minimumValue, 1);
		setValue(editor, attributes, maximumValue, 2);

		return editor;
	}

	/**
	 * Check whether a default value exists for the given property of a graph layout or not.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @return <code>true</code> if the default value exists for the property.
	 * @throws IlvCustomizerException
	 *             If the default value cannot be checked.
	 * @throws LayoutDefaultValueException
	 *             If the property does not support the default value mechanism.
	 */
	protected boolean hasDefaultValue(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException,
			LayoutDefaultValueException {
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		Class targetGraphLayoutClass = getTargetLayout(attributes).getClass();
		PropertyDescriptor propertyDescriptor = attributes.getPropertyDescriptor();
		Set editPartsContext = ((GEFLayoutCustomizerModel) attributes.getCustomizerModel()).getContext();

		try {
			Object defaultValue = GraphLayoutPlugin.getDefault().getDefaultValueProvider(getActivePart())
					.getDefaultValue(targetGraphLayoutClass, propertyDescriptor, new LayoutEditContext(editPartsContext));

			// A non-numeric default always counts as available. A numeric default must lie within
			// the displayed minimum and maximum, bounds included.
			if (!attributes.isNumberType()) {
				return true;
			}

			double minimumValue = getMinimumValue(attributes);
			double maximumValue = getMaximumValue(attributes);
			double numericDefaultValue = ((Number) defaultValue).doubleValue();

			return !(numericDefaultValue < minimumValue || numericDefaultValue > maximumValue);
		} catch (LayoutMultipleDefaultValueException e) {
			return false;
		}
	}

	/**
	 * Retrieve the default value of the given property of a graph layout.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @return The default value of a graph layout property.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be retrieved.
	 * @throws LayoutDefaultValueException
	 *             If the property does not support the default value mechanism.
	 * @throws LayoutMultipleDefaultValueException
	 *             If multiple default values exist depending upon the edit contexts.
	 */
	protected Object getDefaultValue(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException,
			LayoutDefaultValueException, LayoutMultipleDefaultValueException {
		assert attributes != null : "The attributes must not be null.";

		Class targetGraphLayoutClass = getTargetLayout(attributes).getClass();
		PropertyDescriptor propertyDescriptor = attributes.getPropertyDescriptor();
		Set editPartsContext = ((GEFLayoutCustomizerModel) attributes.getCustomizerModel()).getContext();

		Object defaultValue;

		defaultValue = GraphLayoutPlugin.getDefault().getDefaultValueProvider(getActivePart()).getDefaultValue(targetGraphLayoutClass,
				propertyDescriptor, getLayoutEditContext(editPartsContext));

		// Check whether the value is relative to units.
		if (isRelativeToUnits(attributes)) {
			return diagramUnitToMeasurementUnit(attributes, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * Create an Edit Framework context based on the given edit parts.
	 * 
	 * @param editParts
	 *            The selection that is used in the Edit Framework to compute a default value.
	 * @return The context.
	 */
	protected LayoutEditContext getLayoutEditContext(Collection<? extends EditPart> editParts) {
		return new LayoutEditContext(editParts);
	}

	/**
	 * @return The target layout of the property or the layout.
	 */
	protected final Object getTargetLayout(IlvCustomizerAttributes attributes) {
		return ((IlvCustomizerTargetObjectModel) attributes.getCustomizerTargetModel()).getTargetObject();
	}

	/**
	 * 
	 * Check whether a value must be highlighted or not.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @param newValue
	 *            The value to test with the default value.
	 * @return Check whether a value must be highlighted or not.
	 * @throws IlvCustomizerException
	 *             If the parent layout or the property descriptor cannot be retrieved.
	 */
	protected boolean isDefaultValue(IlvCustomizerPropertyAttributes attributes, Object newValue)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		try {
			// SWT thread.
			Class targetGraphLayoutClass = getTargetLayout(attributes).getClass();
			PropertyDescriptor propertyDescriptor = attributes.getPropertyDescriptor();
			Set editPartsContext = ((GEFLayoutCustomizerModel) attributes.getCustomizerModel()).getContext();

			LayoutDefaultValueProvider defaultValueProvider = GraphLayoutPlugin.getDefault().getDefaultValueProvider(
					getActivePart());

			// Unit-relative values are compared in diagram units. Both the converted default and
			// the new value go back through measurementUnitToDiagramUnit before the provider
			// compares them.
			if (isRelativeToUnits(attributes)) {
				return defaultValueProvider.compare(measurementUnitToDiagramUnit(attributes,
						getDefaultValue(attributes)), measurementUnitToDiagramUnit(attributes, newValue), null);
			}

			return defaultValueProvider.isDefaultValue(targetGraphLayoutClass, propertyDescriptor,
					getLayoutEditContext(editPartsContext), newValue);
		} catch (LayoutMultipleDefaultValueException e) {
			// A failure here only turns off the highlighting: it is logged, and the value is
			// treated as not the default.
			return false;
		} catch (Throwable t) {
			Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.DEFAULT_VALUE_RETRIEVAL_FAILURE,
					NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_DefaultValueRetrievalErrorMessage,
							attributes.getPropertyName()), t);
			return false;
		}
	}

	/**
	 * Remove the XHTML tags.
	 * 
	 * @param text
	 *            The text to format.
	 */
	protected String formatText(String text) {
		assert text != null : "The text value must not be null.";

		// Line-break and list-item tags become newlines before every remaining tag is stripped.
		// For example, "a<br>b<b>c</b>" becomes "a", a newline, then "bc".
		String textWithLineBreaks = text.replaceAll("<[bB][rR]>", "\n").replaceAll("<[lL][iI]>", "\n");
		return pattern.matcher(textWithLineBreaks).replaceAll("");
	}

	/**
	 * Get the last automatically created dummy group.
	 * 
	 * @return The group in which the current property is contained. <code>null</code> if no such group has been
	 *         automatically created.
	 */
	protected Composite getLastAutomaticallyCreatedDummyGroup() {
		return lastAutomaticallyCreatedDummyGroup;
	}

	/**
	 * Initialize the group to put the given widget in.
	 * 
	 * @param lastAutomaticallyCreatedDummyGroup
	 *            The last automatically created dummy group.
	 */
	protected void setLastAutomaticallyCreatedDummyGroup(Composite lastAutomaticallyCreatedDummyGroup) {
		this.lastAutomaticallyCreatedDummyGroup = lastAutomaticallyCreatedDummyGroup;
	}

	/**
	 * Get the group in which the property must be added.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @return The group in which property must be added.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to retrieve the parent composite.
	 */
	protected Composite getGroup(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		Composite parent = (Composite) attributes.getParentAttributes().getComponent();
		assert parent != null : "The parent widget must not be null.";

		// Properties placed directly under the top level group share one dummy group. It is
		// created on first need and reused until setLastAutomaticallyCreatedDummyGroup resets it.
		if (!isTopLevelGroup(parent)) {
			return parent;
		}
		// Create automatically a dummy group in the top level group.
		else if (getLastAutomaticallyCreatedDummyGroup() == null) {
			setLastAutomaticallyCreatedDummyGroup(createDummyGroup(parent));
		}
		return getLastAutomaticallyCreatedDummyGroup();
	}

	/**
	 * Mark the given group and its parents as used, up to the top level group or to an already used group.
	 * 
	 * @param group
	 *            The group.
	 */
	protected void markGroupAsUsed(Composite group) {
		// SWT thread.

		assert group != null : "The group must not be null.";

		// No need to recursively mark all the parents since they must be already been marked as used.
		if (isUsedGroup(group)) {
			return;
		}
		// Walks up from the group, setting the used flag and removing the exclude flag so that
		// each group takes space in its parent's grid. The walk stops at the top level group,
		// whose layout data is left alone, or at the first ancestor that is already used. The
		// factory's parent always counts as used, so the loop ends there at the latest.
		Composite currentGroup = group;
		do {
			currentGroup.setData(GROUP_USED_DATA, true);
			if (isTopLevelGroup(currentGroup)) {
				break;
			}
			assert currentGroup.getLayoutData() != null && currentGroup.getLayoutData() instanceof GridData;
			currentGroup.setData(GROUP_USED_DATA, true);
			((GridData) currentGroup.getLayoutData()).exclude = false;
			currentGroup = currentGroup.getParent();
		} while (!isUsedGroup(currentGroup));
	}

	/**
	 * Indicate whether the given group is used or not.
	 * 
	 * @param group
	 *            The group.
	 * @return The given group is used.
	 */
	protected boolean isUsedGroup(Composite group) {
		assert group != null : "The group must not be null.";
		assert isGroup(group) : "The group must be marked as a group.";

		// SWT thread.
		// The parent group is always used.
		if (group == getParent()) {
			return true;
		}
		// A group not yet marked by markGroupAsUsed has no flag and counts as unused.
		if (group.getData(GROUP_USED_DATA) == null) {
			return false;
		}
		return ((Boolean) group.getData(GROUP_USED_DATA)).booleanValue();
	}

	/**
	 * Create the property components (a label with the property name, the corresponding property editor and a help
	 * icon). Organize the internal layout on three columns.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @return The widget displayed to the end users or <code>null</code> if the property is not customizable.
	 * @throws IlvCustomizerException
	 *             If it is not possible to get the required informations related to this property.
	 * @see ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx#createPropertyComponent(ilog.views.customizer.internal.IlvCustomizerPropertyAttributes)
	 */
	@Override
	public Control createPropertyComponent(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// The property must not be hidden and the group enclosing it must be customizeable.
		if (!isCustomizable(attributes)) {
			if (isDebugging()) {
				debug(String.format("Property %s is not customizable, do not create any property component.",
						toString(attributes)));
			}
			return null;
		}

		Composite group = getGroup(attributes);
		assert group != null : "The parent widget must not be null.";
		// The enclosing groups are marked used first, so they are no longer excluded from the
		// layout once this property appears.
		markGroupAsUsed(group);

		// Creation of a new widget container for the property.
		Composite propertyComponent = createDummyComposite(group);
		propertyComponent.setData(PROPERTY_COMPOSITE_FLAG, true);

		// The three columns are the name label, the editor and the default value button.
		GridLayout gridLayout = new GridLayout(3, false);
		gridLayout.marginTop = 0;
		gridLayout.marginBottom = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginWidth = 0;
		propertyComponent.setLayout(gridLayout);
		propertyComponent.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));

		String tooltip = formatText(attributes.getDisplayedTooltip());

		Label namelabel = null;

		if (isCreateLabel(attributes)) {
			GridData nameLabelData = new GridData(SWT.FILL, SWT.CENTER, true, false);
			namelabel = createLabel(attributes, propertyComponent);
			namelabel.setLayoutData(nameLabelData);
			setToolTipText(namelabel, tooltip);
			attributes.setLabel(namelabel);
		}

		Control editor = createPropertyEditorComponent(attributes, propertyComponent, tooltip);

		// Save the property component in the customizer attributes.
		attributes.setComponent(propertyComponent);
		setEnabled(propertyComponent, isEnabled(attributes));
		setVisible(propertyComponent, isVisible(attributes));
		if (isRelativeToUnits(attributes)) {
			// Registering the attributes here lets later unit changes relabel and reconvert this
			// property.
			getMeasurementUnitRelativeAttributes().add(attributes);
		}
		// update refreshes only properties recorded in the report.
		getReport().addRegisteredProperty(attributes.getPropertyName());
		if (isDebugging()) {
			debug(String.format("Property %s\t=>\t%s.", toString(attributes), toString(propertyComponent, attributes)));
		}

		// The editor is returned, while the composite holding the row is kept in the attributes as
		// their component.
		return editor;

	}

	/**
	 * Create the widget displaying the embedded sub-layout in a dialog box.
	 * 
	 * @param attributes
	 *            The attributes associated with the embedded layout property.
	 * @param parent
	 *            The parent widget.
	 * @return The created customizer control.
	 * @throws IlvCustomizerException
	 *             If the embedded customizer can or cannot be created.
	 */
	protected Control createEmbeddedEditor(final IlvCustomizerPropertyAttributes attributes, Composite parent)
			throws IlvCustomizerException {

		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";
		assert IlvGraphLayout.class.isAssignableFrom(attributes.getPropertyType()) : "Can create embedded editors only for graph layout instances.";

		try {
			Object value = getValue(attributes);
			if (value == null) {
				return null;
			}

			final EmbeddedCustomizerDialog popupDialog = new EmbeddedCustomizerDialog(getShell(), attributes);

			// Create the sub-layout editor button.
			Composite propertyEditorGroup = createDummyComposite(parent);
			propertyEditorGroup.setData(PROPERTY_EDITOR_COMPOSITE_FLAG, true);

			RowLayout rowLayout = new RowLayout();
			rowLayout.marginBottom = 0;
			rowLayout.marginHeight = 0;
			rowLayout.marginLeft = 0;
			rowLayout.marginRight = 0;
			rowLayout.marginTop = 0;
			rowLayout.marginWidth = 0;
			propertyEditorGroup.setLayout(rowLayout);

			GridData gridData = new GridData();
			gridData.horizontalSpan = 2;
			gridData.widthHint = DEFAULT_COMPOSITE_BUTTON_WIDTH;
			propertyEditorGroup.setLayoutData(gridData);

			final Button editButton = createDialogBoxButton(propertyEditorGroup);
			// The button keeps the layout being edited under TARGET_VALUE, and getDisplayedValue
			// reads it from there.
			editButton.setData(TARGET_VALUE, value);
			// Setting null removes the marker, so isDefaultValueButton never treats this button as
			// a default value button.
			editButton.setData(DEFAULT_VALUE_BUTTON, null);
			editButton.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent event) {
					Object layout = editButton.getData(TARGET_VALUE);
					// A normal click edits a copy. The original layout stays as it is unless the
					// dialog ends with OK, which stores the copy as the new value.
					if (layout instanceof IlvGraphLayout && !"_test".equals(event.data)) {
						// Make a copy of the targeted layout.
						layout = ((IlvGraphLayout) layout).copy();
					}
					// Change the blocking state of the dialog box. This is only useful when testing if the dialog box
					// has been correctly displayed.
					if ("_test".equals(event.data)) {
						popupDialog.setBlockOnOpen(false);
						editButton.setData("_test", popupDialog);
					}
					// Create the dialog box before getting the customizer.
					popupDialog.create();
					// create() above builds the tab folder that getEmbeddedObjectCustomizer uses
					// as its parent. Before create(), getTabFolder returns null.
					try {
						SWTCustomizer customizer = getEmbeddedObjectCustomizer(attributes, popupDialog,
								(IlvGraphLayout) layout);
						if (customizer == null) {
							return;
						}
					} catch (IlvCustomizerException e) {
						popupDialog.close();
						handleError(GraphLayoutPropertiesStatusCodes.DIALOG_BOX_CREATION_FAILURE, NLS.bind(
								LayoutSectionsMessages.AbstractSWTCustomizerFactory_CreateDialogErrorMessage,
								attributes.getPropertyName()), e);
						return;
					}
					if (popupDialog.open() == Window.OK) {
						editButton.setData(TARGET_VALUE, layout);
					}
				}
			});
			return editButton;
		} catch (IlvCustomizerException e) {
			// Customizer exceptions pass through unchanged; any other failure is wrapped.
			throw e;
		} catch (Throwable e) {
			throw new IlvCustomizerException(e);
		}
	}

	/**
	 * Create the customizer that will modify the properties of a sub-layout.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @param parentDialog
	 *            The parent dialog box.
	 * @param targetGraphLayout
	 *            The sub-layout this customizer will be attached to.
	 * @return The customizer.
	 * @throws IlvCustomizerException
	 *             If the embedded customizer can or cannot be created.
	 */
	protected SWTCustomizer getEmbeddedObjectCustomizer(final IlvCustomizerPropertyAttributes attributes,
			final EmbeddedCustomizerDialog parentDialog, IlvGraphLayout targetGraphLayout)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parentDialog != null : "The parent widget must not be null.";
		assert targetGraphLayout != null : "The target graph layout must not be null.";

		final SWTLayoutCustomizer customizer = new SWTLayoutCustomizer(SWT.NULL) {

			@Override
			public IlvCustomizerModel createCustomizerModel() {
				// The embedded model shares the viewer and model object of the outer property's
				// model.
				GEFLayoutCustomizerModel gefCustomizerModel = new GEFLayoutCustomizerModel();
				GEFLayoutCustomizerModel gefCustomizerModelFromProperty = (GEFLayoutCustomizerModel) attributes
						.getCustomizerModel();
				gefCustomizerModel.setViewer(gefCustomizerModelFromProperty.getViewer());
				gefCustomizerModel.setModelObject(gefCustomizerModelFromProperty.getModelObject());
				return gefCustomizerModel;
			}

			@Override
			public IlvCustomizerFactory createFactory() {
				// create a tabbed customizer.
				TabbedSWTEmbeddedCustomizerFactory factory = new TabbedSWTEmbeddedCustomizerFactory(
						AbstractSWTCustomizerFactory.this.getActivePart(), parentDialog.getTabFolder(),
						AbstractSWTCustomizerFactory.this.getWidgetFactory(),
						AbstractSWTCustomizerFactory.this.getFormTitleDisplayPolicy());
				// The embedded factory inherits this factory's filters, current unit and every
				// registered converter, so the dialog shows values the same way.
				factory.setIgnoreTopLevelGroup(true);
				factory.setGroupFilter(AbstractSWTCustomizerFactory.this.getGroupFilter());
				factory.setPropertyFilter(AbstractSWTCustomizerFactory.this.getPropertyFilter());
				factory.setCustomizerPropertyAttributes(attributes);
				// Also use the current measurement unit and the custom measurement unit converters registered for the
				// current factory.
				factory.setMeasurementUnit(AbstractSWTCustomizerFactory.this.getMeasurementUnit());
				for (Map.Entry<Integer, IMeasurementUnitConverter> entry : AbstractSWTCustomizerFactory.this
						.getMeasurementUnitConverters().entrySet()) {
					factory.setMeasurementUnitConverter(entry.getKey(), entry.getValue());
				}
				return new SWTCustomizerFactoryAdapter(factory);
			}
		};
		customizer.setParent(parentDialog.getTabFolder());
		customizer.setObject(targetGraphLayout);
		// customizerCreated turns on layout in the embedded factory and returns its report, which
		// the listener below uses to filter parameter events.
		final Report embeddedCustomizerReport = ((SWTCustomizerFactoryEx) ((SWTCustomizerFactoryAdapter) customizer
				.getFactory()).getWrappedFactory()).customizerCreated();
		// Add the sub-layout to the listener that will update the customizer controls.
		GraphLayoutParameterEventListener listener = new GraphLayoutParameterEventListener() {

			@Override
			public void parametersUpToDate(GraphLayoutParameterEvent event) {
				// Only parameters that the embedded customizer shows trigger a refresh.
				if (embeddedCustomizerReport.getProperties().contains(event.getParameterName())) {
					try {
						customizer.update();
					} catch (IlvCustomizerException e) {
						handleError(GraphLayoutPropertiesStatusCodes.DIALOG_BOX_UPDATE_FAILURE, NLS.bind(
								LayoutSectionsMessages.AbstractSWTCustomizerFactory_UpdateDialogBoxErrorMessage,
								attributes.getPropertyName()), e);
					}
				}
			}
		};

		targetGraphLayout.addGraphLayoutParameterEventListener(listener);
		// Remove the listener when the dialog box has been closed.
		customizer.getParent().addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent event) {
				targetGraphLayout.removeGraphLayoutParameterEventListener(listener);
			}
		});

		return customizer;
	}

	/**
	 * Create the property editor (either a text box, or a combo box or a dialog box).
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @param propertyComponent
	 *            The composite displaying the current property.
	 * @param tooltip
	 *            The tool tip to display to help the end users.
	 * @return The property editor.
	 * @throws IlvCustomizerException
	 *             If the property editor cannot be created.
	 */
	protected Control createPropertyEditorComponent(IlvCustomizerPropertyAttributes attributes,
			Composite propertyComponent, String tooltip) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert propertyComponent != null : "The parent widget must not be null.";

		// Init the property editor.
		Control editor;
		if (IlvGraphLayout.class.isAssignableFrom(attributes.getPropertyType())) {
			editor = createEmbeddedEditor(attributes, propertyComponent);
		} else {
			editor = createEditor(attributes, propertyComponent);
		}
		// Set the property editor tooltip. A null embedded layout gets no editor.
		if (editor != null) {
			setToolTipText(editor, tooltip);
		}
		attributes.setEditorComponent(editor);
		return editor;
	}

	/**
	 * Creates an event listener that produces some introspections for a given component.
	 * 
	 * @param widget
	 *            The widget that listens for some events.
	 * @param attributes
	 *            The component's attributes.
	 * @return A listener that manage the introspection events.
	 * @throws IlvCustomizerException
	 *             If it is not possible to create the action for the widget and the given attributes.
	 */
	public Listener getAction(Control widget, IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert widget != null : "The widget must not be null.";
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		return new DefaultCustomizerIntrospectionAction(this, attributes);
	}

	/**
	 * Install an event listener that produces some introspections for a given component.
	 * 
	 * @param attributes
	 *            The component's attributes.
	 * @throws IlvCustomizerException
	 *             If it is not possible to create the action for the widget and the given attributes.
	 */
	@Override
	public void installAction(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		// Some properties are marked as not customizable and do not have any editor component.
		Object editorComponent = attributes.getEditorComponent();
		if (editorComponent == null) {
			return;
		}
		assert editorComponent instanceof Control;
		Control editor = (Control) editorComponent;

		Listener action = getAction(editor, attributes);

		if (editor instanceof Button) {
			// Whenever one of the state of the check box changes, this means that the value must be introspected
			// again.
			editor.addListener(SWT.Selection, action);
		} else if (editor instanceof Text) {
			// The action is registered to the SWT.DefaultSelection event that occurs when the end user presses the
			// [Return] keyboard key.
			editor.addListener(SWT.DefaultSelection, action);
		} else if (editor instanceof CCombo) {
			// Whenever one of the selection of the combo box changes, this means that the value must be introspected
			// again.
			editor.addListener(SWT.Selection, action);
		} else if (editor instanceof Spinner) {
			// The spinner's KeyDown and FocusOut listeners forward deferred changes to this
			// listener by index, so it must remain the spinner's only Selection listener.
			editor.addListener(SWT.Selection, action);
		}

	}

	/**
	 * Check whether the given property must be edited using a check box or not.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @return A check box editor is dedicated to edit a property or not.
	 * @throws IlvCustomizerException
	 *             If the property type cannot be retrieved.
	 */
	protected boolean isCheckBox(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		Class propertyType = attributes.getPropertyType();

		// Booleans with a choice list are edited with a combo box, so only plain booleans get a
		// check box.
		if (!attributes.isMultiChoiceProperty()
				&& (Boolean.class.equals(propertyType) || Boolean.TYPE.equals(propertyType))) {
			return true;
		}
		return false;
	}

	/**
	 * Check whether the displayed value of the property is relative to units, and should be changed if the measurement
	 * unit changes.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @return Indicates whether the property value must be changed as the measurement unit changes.
	 * @throws IlvCustomizerException
	 *             If the measurement information cannot be retrieved from the layout or metadata.
	 */
	protected boolean isRelativeToUnits(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		// SWT thread.
		Object layout = getTargetLayout(attributes);

		LayoutMeasurementUnitInfo info = GraphLayoutPlugin.getDefault().getMeasurementUnitInformation(layout.getClass());
		// A layout class without measurement information has no unit-relative properties.
		if (info == null) {
			return false;
		}
		return info.isRelative(attributes.getPropertyDescriptor().getName());
	}

	/**
	 * Check whether the attributes are publicly enabled or not.
	 * 
	 * @param attributes
	 *            The attributes.
	 * @return <code>true</code> if the attributes are publicly enabled.
	 * @throws IlvCustomizerException
	 *             If the enabled state cannot be retrieved.
	 */
	protected final boolean isEnabled(IlvCustomizerAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		return attributes.isEnabled();
	}

	/**
	 * Check whether the current widget is a property or not.
	 * 
	 * @param widget
	 *            The current widget.
	 * @return <code>true</code> if the widget represents a property.
	 */
	protected boolean isPropertyComponent(Control widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget.getData(PROPERTY_COMPOSITE_FLAG) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Check whether the current widget is a property component or not.
	 * 
	 * @param widget
	 *            The current widget.
	 * @return <code>true</code> if the widget represents a property component.
	 */
	protected boolean isPropertyEditorComponent(Control widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		if (widget.getData(PROPERTY_EDITOR_COMPOSITE_FLAG) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Set the enabled flag for a group or a property. Since the composite used to group the property is transparent,
	 * some operations on the property will be done on the internal property editor.
	 * 
	 * @param widget
	 *            The widget.
	 * @param enabled
	 *            The new enable status of the widget.
	 */
	protected void setEnabled(Control widget, boolean enabled) {
		assert widget != null : "The widget must not be null.";
		// SWT thread.

		// Do nothing is state did not change or if the component is an assist component.
		if (isAssistComponent(widget)) {
			return;
		}
		if (widget.getEnabled() == enabled) {
			return;
		}
		// Check whether the widget represents a default value button, since it needs a special treatment.
		if (isDefaultValueButton(widget)) {
			setDefaultValueButtonEnabled((ImageHyperlink) widget, enabled);
			return;
		}
		widget.setEnabled(enabled);
		// Propagate the state to the children of property components.
		if (isPropertyComponent(widget) || isPropertyEditorComponent(widget)) {
			// Only property and property editor composites pass the state on to their children;
			// group composites do not.
			for (Control child : ((Composite) widget).getChildren()) {
				setEnabled(child, enabled);
			}
			return;
		}
	}

	/**
	 * Update the visible properties of all the properties of the group. If a property or group is not visible anymore,
	 * it is hidden.
	 * 
	 * @param widget
	 *            The widget.
	 * @throws IlvCustomizerException
	 *             If we were unable to change the visible properties of the widget.
	 */
	protected void updateVisible(Control widget) throws IlvCustomizerException {
		assert widget != null : "The widget must not be null.";

		IlvCustomizerAttributes attributes = getCustomizerAttributes(widget);
		boolean isVisible = true;
		if (attributes != null) {
			isVisible = isVisible(attributes);
			if (widget.getVisible() != isVisible) {
				if (isDebugging()) {
					debug(String.format("Making %s " + (isVisible ? "visible." : "invisible."), toString(widget)));
				}
				setVisible(widget, isVisible);
			}
		} else {
			// Widgets without attributes keep their state. isVisible also reports false when any
			// ancestor is hidden.
			isVisible = widget.isVisible();
		}
		// Only visible groups are searched. Children of hidden groups and of non-group widgets are
		// left as they are.
		if (!isVisible || !isGroup(widget)) {
			return;
		}

		for (Control child : ((Composite) widget).getChildren()) {
			updateVisible(child);
		}
	}

	/**
	 * Update the enabled flags of all the properties. If a property or group is not enabled anymore, it is immediately
	 * disabled.
	 * 
	 * @param widget
	 *            The widget.
	 * @throws IlvCustomizerException
	 *             If the enable flag is not updated.
	 */
	protected void updateEnabled(Control widget) throws IlvCustomizerException {
		assert widget != null : "The widget must not be null.";
		IlvCustomizerAttributes attributes = getCustomizerAttributes(widget);
		boolean isEnabled = true;
		if (attributes != null) {
			isEnabled = isEnabled(attributes);
			if (widget.getEnabled() != isEnabled) {
				if (isDebugging()) {
					debug(String.format("" + (isEnabled ? "Enabling" : "Disabling") + " %s.", toString(widget)));
				}
				setEnabled(widget, isEnabled);
			}
		}
	}

	/**
	 * Make the given widget visible or not visible and exclude it from the grid layout of its parent when it is hidden.
	 * 
	 * @param widget
	 *            The widget.
	 * @param visible
	 *            A boolean flag.
	 * @throws IlvCustomizerException
	 *             If we were unable to change the visible properties of the widget.
	 */
	protected void setVisible(Control widget, boolean visible) throws IlvCustomizerException {
		assert widget != null : "The widget must not be null.";
		widget.setVisible(visible);

		// SWT thread.
		// If the group is not used, then we do not need to worry about the other stuff.
		if (isGroup(widget) && !isUsedGroup((Composite) widget)) {
			return;
		}
		// If it is not a grid layout, no exclusion is needed.
		if (!(widget.getParent().getLayout() instanceof GridLayout)) {
			return;
		}
		assert widget.getLayoutData() != null && (widget.getLayoutData() instanceof GridData) : "There must be a GridData instance in the widget layout data.";
		GridData gridData = (GridData) widget.getLayoutData();
		// isModified is true only when exclude actually flips. For example, visible false with
		// exclude false gives false ^ true, a change that needs a new layout; an unchanged state
		// skips the layout.
		boolean isModified = gridData.exclude ^ !visible;
		gridData.exclude = !visible;
		if (isModified) {
			updateLayout(widget);
		}
	}

	/**
	 * Test whether the given widget is the "default value" button or not.
	 * 
	 * @param widget
	 *            The widget.
	 * @return <code>true</code> if the widget is the "default value" button.
	 */
	protected boolean isDefaultValueButton(Control widget) {
		assert widget != null : "The widget must not be null.";

		if (widget.getData(DEFAULT_VALUE_BUTTON) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Change the image of the button depending on its state and the state of the property.
	 * 
	 * @param button
	 *            The button.
	 * @param newEnabledState
	 *            The state of the property <b>and</b> of the button.
	 * @param enabledImageDescriptor
	 *            The image used to displayed an enabled button.
	 * @param disabledImageDescriptor
	 *            The image used to displayed a disabled button.
	 */
	protected void setButtonEnabled(ImageHyperlink button, boolean newEnabledState, ImageDescriptor enabledImageDescriptor,
			ImageDescriptor disabledImageDescriptor) {
		assert button != null : "The button must not be null.";

		// SWT thread.
		if (button.getImage() != null && button.getEnabled() == newEnabledState) {
			return;
		}
		button.setEnabled(newEnabledState);
		if (button.getImage() != null) {
			releaseImage(button.getImage());
		}
		button.setImage(newEnabledState ? createImage(enabledImageDescriptor) : createImage(disabledImageDescriptor));
	}

	/**
	 * Set the default value button enabled. The default value button for a property is enabled if a default value
	 * exists for the given property.
	 * 
	 * @param button
	 *            The "default" value button in front of the property editor.
	 * @param enabled
	 *            A boolean flag.
	 */
	protected void setDefaultValueButtonEnabled(ImageHyperlink button, boolean enabled) {
		assert button != null : "The button must not be null.";
		// SWT thread.
		Object defaultValueHyperlinkData = button.getData(DEFAULT_VALUE_BUTTON);
		if (defaultValueHyperlinkData != null) {
			IlvCustomizerPropertyAttributes attributes = (IlvCustomizerPropertyAttributes) button
					.getData(IlvCustomizerAttributes.COMPONENT_ATTRIBUTE_KEY);
			boolean newEnabledState = enabled;
			// The button is enabled only when the property is enabled and hasDefaultValue finds a
			// default within range. Any failure while checking leaves it disabled.
			if (newEnabledState) {
				try {
					newEnabledState = enabled && hasDefaultValue(attributes);
				} catch (Throwable t) {
					handleError(GraphLayoutPropertiesStatusCodes.DEFAULT_VALUE_RETRIEVAL_FAILURE, NLS.bind(
							LayoutSectionsMessages.AbstractSWTCustomizerFactory_DefaultValueRetrievalErrorMessage,
							attributes.getPropertyName()), t);
					newEnabledState = false;
				}
			}
			setButtonEnabled(button, newEnabledState,
					getEnabledDefaultValueImageDescriptor(), getDisabledDefaultValueImageDescriptor());
		}
	}

	/**
	 * Get the visible properties of the group or the property.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @return the visible state of the widget.
	 * @throws IlvCustomizerException
	 *             If the visible state cannot be retrieved.
	 */
	protected final boolean isVisible(IlvCustomizerAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		return attributes.isVisible();
	}

	/**
	 * Get the value to display for the given property attributes by getting first the value from the model and then
	 * checking whether the value must be converted relatively to units. For instance, if the displayed value is a
	 * length, it might have been stored in a diagram unit, but must be displayed in a convenient unit like an inch or a
	 * centimeter.
	 * 
	 * @param attributes
	 *            The attributes to the get the vlaue.
	 * @return The value.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to retrieve the property value.
	 */
	protected Object getValue(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		IlvCustomizer customizer = attributes.getCustomizer();
		assert attributes.getCustomizer() != null : "A customizer must be associated with the attributes.";
		Object value = customizer.getCustomizerModel().getValue(attributes);
		// Check whether the value is relative to units.
		if (isRelativeToUnits(attributes)) {
			return diagramUnitToMeasurementUnit(attributes, value);
		}
		return value;
	}

	/**
	 * Mark all the existing groups as never updated. This method must be called before a new call is made to update the
	 * value of the given group, either for a group or a property.
	 */
	protected final void clearUpdatedValueGroups() {
		// SWT thread.
		valueUpdatedGroups.clear();
	}

	/**
	 * Check whether the value of the widgets contained in the given group has been updated.
	 * 
	 * @param group
	 *            The group.
	 * @return <code>true</code> if the group has been updated.
	 */
	protected final boolean isValueUpdated(Control group) {
		// SWT thread.
		assert group != null : "The group must not be null.";
		return valueUpdatedGroups.contains(group);
	}

	/**
	 * Indicate that the value of any widget contained in the given group has been updated. The method must be called
	 * when leaving the {@link #updateValue(Control)} method.
	 * 
	 * @param group
	 *            The group.
	 */
	protected final void setValueUpdated(Control group) {
		// SWT thread.
		assert group != null : "The group must not be null.";
		valueUpdatedGroups.add(group);
	}

	/**
	 * Set the given value to the property attributes. The value is based on the displayed one, which is the one edited
	 * by the end users. For instance, if the displayed value is a length, it has been converted into inches or
	 * centimeters. It must the to converted to a diagram unit if it is a length. Always delegate the customizer model.
	 * 
	 * @param attributes
	 *            The attributes to set to set the value.
	 * @param displayedValue
	 *            The value edited value.
	 * @param event
	 *            The event that may have generated the modification of the value through the user interface. It can be
	 *            <code>null</code>.
	 * @throws IlvCustomizerException
	 *             If the attributes cannot be used to set the property value.
	 */
	protected void setValue(IlvCustomizerPropertyAttributes attributes, Object displayedValue, Event event)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		// SWT thread.

		/*
		 * Clear the table that indicates which groups have been updated or not.
		 */
		clearUpdatedValueGroups();

		// The updated-group marks were just cleared, so the next updateValue walk visits every
		// group again. The model stores diagram units, so a unit-relative value typed in the
		// current measurement unit is converted back before it is stored.
		Object value = displayedValue;
		// Check whether the displayed value must be changed as the measurement unit changes.
		if (isRelativeToUnits(attributes)) {
			value = measurementUnitToDiagramUnit(attributes, displayedValue);
		}
		if (attributes.getCustomizerModel() instanceof GEFLayoutCustomizerModel) {
			GEFLayoutCustomizerModel customizerModel = (GEFLayoutCustomizerModel) attributes.getCustomizerModel();
			// Test events carrying "_test" data and events whose source is not a spinner write
			// immediately. Only a real spinner event passes SPINNER_DELAY (800 ms) to the model.
			// The synthetic Selection sent on Return or focus loss has no widget, so it also
			// writes immediately.
			if (event != null && !"_test".equals(event.data)) {
				// Spinners delay the modification.
				if (event != null && event.widget instanceof Spinner) {
					customizerModel.setValue(attributes, value, SPINNER_DELAY);
				} else {
					customizerModel.setValue(attributes, value);
				}
			} else {
				customizerModel.setValue(attributes, value);
			}
		} else {
			// By default no wait.
			attributes.getCustomizerModel().setValue(attributes, value);
		}

	}

	/**
	 * Update the value of all the property components visible enclosed in the given group.
	 * 
	 * @param widget
	 *            The widget that does not represents a property or a group.
	 * @throws IlvCustomizerException
	 *             If the value of any property enclosed in the group has been modified.
	 */
	protected void updateValue(Control widget) throws IlvCustomizerException {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		IlvCustomizerPropertyAttributes propertyAttributes = getCustomizerPropertyAttributes(widget);

		if (propertyAttributes == null) {
			if (isValueUpdated(widget)) {
				return;
			}
			// A widget without property attributes is walked once per setValue cycle. The finally
			// block marks it even when it is not a composite, and the mark stays until
			// clearUpdatedValueGroups runs.
			try {
				Control[] children = null;
				if (widget instanceof Composite) {
					children = ((Composite) widget).getChildren();
				} else {
					return;
				}
				if (children == null) {
					return;
				}
				for (Control child : children) {
					updateValue(child);
				}
				return;
			} finally {
				setValueUpdated(widget);
			}
		}
		updateProperty(propertyAttributes, true, false, false);
	}

	/**
	 * Get the attributes associated with the widget.
	 * 
	 * @param widget
	 *            The widget.
	 * @return The attributes associated with it. It can be an instance of the {@link IlvCustomizerPropertyAttributes}
	 *         class or an instance of the {@link IlvCustomizerGroupAttributes} class.
	 */
	protected static IlvCustomizerAttributes getCustomizerAttributes(Widget widget) {
		assert widget != null : "The widget must not be null.";

		// SWT thread.
		return (IlvCustomizerAttributes) widget.getData(IlvCustomizerAttributes.COMPONENT_ATTRIBUTE_KEY);
	}

	/**
	 * Get the property attributes associated with the group or the property.
	 * 
	 * @param widget
	 *            The widget.
	 * @return The attributes or <code>null</code>.
	 */
	protected static IlvCustomizerPropertyAttributes getCustomizerPropertyAttributes(Widget widget) {
		assert widget != null : "The widget must not be null.";

		IlvCustomizerAttributes attributes = getCustomizerAttributes(widget);
		if (!(attributes instanceof IlvCustomizerPropertyAttributes)) {
			return null;
		}
		return (IlvCustomizerPropertyAttributes) attributes;
	}

	/**
	 * Get the name to display in the property sheet.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @return The property name.
	 * @throws IlvCustomizerException
	 *             If the displayed title cannot be retrieved.
	 */
	protected String getDisplayedTitle(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		assert parent != null : "The parent widget must not be null.";

		String propertyDisplayedName = attributes.getDisplayedTitle();
		// An empty or missing displayed title falls back to the property name.
		if (isEmpty(propertyDisplayedName)) {
			propertyDisplayedName = attributes.getPropertyName();
		}
		return propertyDisplayedName;
	}

	/**
	 * Add the current measurement unit to the displayed title.
	 * 
	 * @param displayedTitle
	 *            The displayed title.
	 * @return The title with the measurement units.
	 */
	protected String getDisplayedTitleWithMeasurementUnits(String displayedTitle) {
		assert displayedTitle != null : "The displayed title must not be null.";

		return NLS.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_MeasurementUnitPropertyLabel,
				displayedTitle, LayoutMeasurementUnit.getAsText(getMeasurementUnit()));
	}

	/**
	 * Update the description and the content of the property editor.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @param updateValue
	 *            Indicate whether the property value should be changed of not.
	 * @param updateEnabled
	 *            Indicate whether the property enabled status should be changed of not.
	 * @param updateVisible
	 *            Indicate whether the property visible status should be changed of not.
	 * @throws IlvCustomizerException
	 *             If the value of the property cannot be modified.
	 */
	protected void updateProperty(IlvCustomizerPropertyAttributes attributes, boolean updateValue, boolean updateEnabled,
			boolean updateVisible) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";
		if (!(updateValue || updateEnabled || updateVisible)) {
			return;
		}

		// SWT thread.
		if (updateEnabled) {
			updateEnabled((Control) attributes.getComponent());
		}

		if (updateVisible) {
			updateVisible((Control) attributes.getComponent());
		}

		if (updateValue) {
			setDisplayedValue(attributes, getValue(attributes));
		}
	}

	/**
	 * Synchronize the value of the group.
	 * 
	 * @param attributes
	 *            The attributes associated with the group.
	 * @param updateValue
	 *            Indicate whether the group value should be changed of not.
	 * @param updateEnabled
	 *            Indicate whether the group enabled status should be changed of not.
	 * @param updateVisible
	 *            Indicate whether the group visible status should be changed of not.
	 * @throws IlvCustomizerException
	 *             If the value of the property cannot be modified.
	 */
	protected void updateGroup(IlvCustomizerGroupAttributes attributes, boolean updateValue, boolean updateEnabled,
			boolean updateVisible) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// Do nothing is the group is not a group, but the top level composite.
		if (attributes.getComponent() == getParent()) {
			return;
		}
		if (updateEnabled) {
			updateEnabled((Control) attributes.getComponent());
		}

		if (updateVisible) {
			updateVisible((Control) attributes.getComponent());
		}

		if (updateValue) {
			updateValue((Control) attributes.getComponent());
		}
	}

	/**
	 * Update the content and the description of the property editor.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @param updateValue
	 *            Indicate whether the property value should be changed of not.
	 * @param updateEnabled
	 *            Indicate whether the property enabled status should be changed of not.
	 * @param updateVisible
	 *            Indicate whether the property visible status should be changed of not.
	 * @throws IlvCustomizerException
	 *             If the displayed value cannot be retrieved.
	 * @see ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx#update(ilog.views.customizer.internal.IlvCustomizerAttributes,
	 *      boolean, boolean, boolean)
	 */
	@Override
	public void update(IlvCustomizerAttributes attributes, boolean updateValue, boolean updateEnabled,
			boolean updateVisible) throws IlvCustomizerException {
		// SWT thread.
		assert attributes != null : "The attributes must not be null.";

		if (attributes instanceof IlvCustomizerPropertyAttributes) {
			// Properties that were never registered, for example ones filtered out by
			// isCustomizable, are ignored.
			if (!getReport().getProperties().contains(((IlvCustomizerPropertyAttributes) attributes).getPropertyName())) {
				return;
			}
			if (attributes.getComponent() == null) {
				return;
			}
			updateProperty((IlvCustomizerPropertyAttributes) attributes, updateValue, updateEnabled, updateVisible);
		} else if (attributes instanceof IlvCustomizerGroupAttributes) {
			// Check whether the group has not been created yet.
			if (attributes.getComponent() == null) {
				return;
			}
			updateGroup((IlvCustomizerGroupAttributes) attributes, updateValue, updateEnabled, updateVisible);
		}

	}

	/**
	 * Report an error.
	 * 
	 * @param errorCode
	 *            The code of the error.
	 * @param errorMessage
	 *            The error message.
	 */
	protected static void handleError(int errorCode, String errorMessage) {
		Log.error(GraphLayoutPropertiesPlugin.getDefault(), errorCode, errorMessage, null);
	}

	/**
	 * Log an error.
	 * 
	 * @param errorCode
	 *            The code of the error.
	 * @param errorMessage
	 *            The error message.
	 * @param t
	 *            The exception that generated this error.
	 */
	protected static void handleError(int errorCode, String errorMessage, Throwable t) {
		Log.error(GraphLayoutPropertiesPlugin.getDefault(), errorCode, errorMessage, t);
	}

	/**
	 * Handle the fact that a property of a graph layout associated with this customizer property editor has been
	 * modified. If the value has changed or is miscellaneous, update the value.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @param oldValue
	 *            The old value.
	 * @param newValue
	 *            The new value.
	 * @param event
	 *            The event that may have generated the modification of the value through the user interface. It can be
	 *            <code>null</code>.
	 * @throws IlvCustomizerException
	 *             If the value cannot be set.
	 */
	protected void handlePropertyChanged(IlvCustomizerPropertyAttributes attributes, Object oldValue, Object newValue,
			Event event) throws IlvCustomizerException {

		assert attributes != null : "The attributes must not be null.";

		// SWT thread.

		// Store the new value only if it is different from the old one.
		if (attributes.isMiscellaneousValue() || !IlvCustomizerUtil.isSameObject(oldValue, newValue)) {
			setValue(attributes, newValue, event);
		}
	}

	/**
	 * Retrieve the value stored in the text box or the combo box. This operation depends on the type of the property
	 * displayed by the customizer. The value is never converted.
	 * 
	 * @param attributes
	 *            The attributes associated with this property.
	 * @return The displayed value to the end users.
	 * @throws IlvCustomizerException
	 *             If the displayed value cannot be retrieved.
	 */
	protected Object getDisplayedValue(IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		assert attributes.getEditorComponent() != null : NLS.bind(
				"We should not be able to retrieve the displayed value of the not customizable property {0}.",
				attributes.getDisplayedTitle());
		return getDisplayedValue((Control) attributes.getEditorComponent(), attributes);
	}

	/**
	 * Retrieve the value stored in the text box or the combo box. This operation depends on the type of the property
	 * displayed by the customizer. The value is never converted.
	 * 
	 * @param editor
	 *            The widget displaying the value.
	 * @param attributes
	 *            The attributes associated with this property.
	 * @return The displayed value to the end users.
	 * @throws IlvCustomizerException
	 *             If the displayed value cannot be retrieved.
	 */
	protected Object getDisplayedValue(Control editor, IlvCustomizerPropertyAttributes attributes)
			throws IlvCustomizerException {
		assert editor != null : "The widget must not be null.";
		assert attributes != null : "The attributes must not be null.";

		// SWT thread.
		Object value = null;

		// Check whether the style is a check box.
		if ((editor.getStyle() & SWT.CHECK) != 0) {
			value = new Boolean(((Button) editor).getSelection());
		} else if (editor instanceof Text) {
			// Surrounding spaces are trimmed before parsing.
			value = ((Text) editor).getText().trim();
		} else if (editor instanceof CCombo) {
			if (!attributes.isMultiChoiceProperty()) {
				throw new IlvCustomizerException("Expected that CCombo is used for multichoice properties");
			}
			int selectedIndex = ((CCombo) editor).getSelectionIndex();
			// No selection gives null.
			if (selectedIndex == -1) {
				value = null;
			} else {
				value = attributes.getMultiChoiceValue(selectedIndex);
			}
		} else if (editor instanceof Spinner) {
			Spinner spinner = (Spinner) editor;
			int digits = spinner.getDigits();
			// The raw selection is shifted back by the digits: 2062 with three digits gives
			// "2.062". The result is a string, which parseValue turns into the property type.
			if (digits > 0) {
				return new BigDecimal(spinner.getSelection()).movePointLeft(digits).toString();
			}
			return Integer.toString(spinner.getSelection());
		} else {
			value = editor.getData(TARGET_VALUE);
		}
		return value;
	}

	/**
	 * Get the value based on the given text.
	 * 
	 * @param text
	 *            The text from which the value must be parsed.
	 * @param attributes
	 *            The property attributes associated with the value.
	 * @return The value.
	 * @exception IlvCustomizerException
	 *                If the attributes cannot be used to parse the text. For instance because of an invalid type.
	 */
	protected Object parseValue(String text, IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		try {
			// SWT thread.
			Class propertyType = attributes.getPropertyType();
			PropertyEditor editor = attributes.getPropertyEditor();
			// An empty or null text gives null, so clearing a field writes null to the property.
			if (text == null || text.length() == 0) {
				return null;
			}
			// Multi-number editors parse the localized text, which matches what setValue(Text)
			// writes.
			if (editor instanceof IlvMultiNumberObjectPropertyEditor) {
				((IlvMultiNumberObjectPropertyEditor) editor).setAsLocalizedText(text);
				return editor.getValue();
			} else if (editor != null) {
				// Check whether an editor to parse the value exists or not.
				editor.setAsText(text);
				return editor.getValue();
			} else if (String.class.isAssignableFrom(propertyType)) {
				return text;
			} else {
				return IlvCustomizerAttributes.getValue(text, propertyType);
			}
		} catch (IlvCustomizerException e) {
			throw e;
		} catch (Throwable e) {
			// Any failure, including runtime exceptions thrown by a property editor, becomes an
			// IlvCustomizerException.
			throw new IlvCustomizerException(e);
		}
	}

	/**
	 * Set the value of the widget editor. The value is never converted.
	 * 
	 * @param attributes
	 *            The property attributes.
	 * @param newValue
	 *            The value to display.
	 * @throws IlvCustomizerException
	 *             If the property editor widget does not support the given value.
	 */
	protected void setDisplayedValue(IlvCustomizerPropertyAttributes attributes, Object newValue)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		Control editor = (Control) attributes.getEditorComponent();
		assert attributes.getEditorComponent() != null : NLS.bind(
				"We should not be able to set the displayed value of the not customizable property {0}.", attributes.getDisplayedTitle());
		setDisplayedValue(editor, attributes, newValue);
	}

	/**
	 * Set the value of a text box.
	 * 
	 * @param editor
	 *            The text box editor.
	 * @param attributes
	 *            The property attributes
	 * @param newValue
	 *            The value to display.
	 * @throws IlvCustomizerException
	 *             If the new value is not valid.
	 */
	protected void setValue(Text editor, IlvCustomizerPropertyAttributes attributes, Object newValue)
			throws IlvCustomizerException {
		assert editor != null : "The text editor must not be null.";
		assert attributes != null : "The property attributes must not be null.";

		PropertyEditor propertyEditor = attributes.getPropertyEditor();

		String stringValue = null;
		// null shows as an empty field, which the point and rectangle patterns accept and
		// parseValue turns back into null.
		if (newValue == null) {
			stringValue = "";
		} else {
			if (propertyEditor instanceof IlvMultiNumberObjectPropertyEditor) {
				// Multi-number property editors use the localized text.
				propertyEditor.setValue(newValue);
				stringValue = ((IlvMultiNumberObjectPropertyEditor) propertyEditor).getAsLocalizedText();
			} else {
				if (propertyEditor != null) {
					propertyEditor.setValue(newValue);
					stringValue = propertyEditor.getAsText();
				} else {
					stringValue = newValue != null ? newValue.toString() : "";
				}
			}
		}
		editor.setText(stringValue);
	}

	/**
	 * Set the value of a spinner.
	 * 
	 * @param editor
	 *            The spinner editor.
	 * @param attributes
	 *            The property attributes
	 * @param newValue
	 *            The value to display.
	 * @param part
	 *            <code>1</code> to set the minimum value, <code>2</code> to set the maximum and any other value to
	 *            set the selection.
	 * @throws IlvCustomizerException
	 *             If the new value is not valid.
	 */
	protected void setValue(Spinner editor, IlvCustomizerPropertyAttributes attributes, Number newValue, int part)
			throws IlvCustomizerException {
		assert editor != null : "The spinner editor must not be null.";
		assert attributes != null : "The property attributes must not be null.";

		// A spinner stores integers scaled by its digits, so every value is shifted right by that
		// many places. With three digits, a minimum of 0.0005 rounds up to 0.001 and becomes 1, a
		// maximum of 10000 becomes 10000000, and a selection of 2.0625 rounds half-even to 2.062
		// and becomes 2062. For positive bounds, rounding the minimum up and the maximum down
		// keeps the integer range inside the real one. The digits are read from the spinner, so
		// they must be set before any bound is written.
		int digits = editor.getDigits();
		switch (part) {
		case 1:
			int computedMinValue = (new BigDecimal(newValue.toString())).setScale(digits, BigDecimal.ROUND_UP)
					.movePointRight(digits).intValue();
			editor.setMinimum(computedMinValue);
			break;
		case 2:
			int computedMaxValue = (new BigDecimal(newValue.toString())).setScale(digits, BigDecimal.ROUND_DOWN)
					.movePointRight(digits).intValue();
			editor.setMaximum(computedMaxValue);
			break;
		default:
			int computedSelectionValue = (new BigDecimal(newValue.toString())).setScale(digits, BigDecimal.ROUND_HALF_EVEN)
					.movePointRight(digits).intValue();
			editor.setSelection(computedSelectionValue);
		}
	}

	/**
	 * Get the value of the layout property and set its value in the editor. The value is never converted.
	 * 
	 * @param component
	 *            The property chooser editor.
	 * @param attributes
	 *            The attributes of the property to modify.
	 * @param newValue
	 *            The value to display.
	 * @throws IlvCustomizerException
	 *             If the property cannot be set.
	 */
	protected void setDisplayedValue(Control component, IlvCustomizerPropertyAttributes attributes, Object newValue)
			throws IlvCustomizerException {
		assert attributes != null : "The attributes must not be null.";

		// Editors of hidden properties are not written to.
		if (!attributes.isVisible()) {
			return;
		}
		// The flag is raised before any widget change, because setSelection, select and setText
		// can fire events that DefaultCustomizerIntrospectionAction would otherwise treat as user
		// edits. The finally block lowers it on every path, including the early returns below.
		try {
			// Avoid to trigger any modification.
			duringUpdateOfDisplayedValue = true;

			// Check whether the style is a check box.
			if ((component.getStyle() & SWT.CHECK) != 0) {
				Button button = (Button) component;
				// A mixed value shows as a grayed check box and skips the default-value
				// highlighting.
				if (attributes.isMiscellaneousValue()) {
					// Display a grayed check box.
					setWidgetGrayed(button, true);
					return;
				}
				setWidgetGrayed(button, false);
				button.setSelection(((Boolean) newValue).booleanValue());
				// The title is highlighted if the property value is the default one.
				if (isDefaultValue(attributes, newValue)) {
					setFontStyle(button, DEFAULT_VALUE_HIGHLIGHTING_STYLE);
				} else {
					setDefaultFontStyle(button);
				}
			} else if (component instanceof Text) {
				Text text = ((Text) component);
				setValue(text, attributes, newValue);
				// Gray the component if the property value is miscellaneous.
				setWidgetGrayed(text, attributes.isMiscellaneousValue());
				// The editor is highlighted if the property value is the default one.
				if (!attributes.isMiscellaneousValue() && isDefaultValue(attributes, newValue)) {
					setFontStyle(text, DEFAULT_VALUE_HIGHLIGHTING_STYLE);
				} else {
					setDefaultFontStyle(text);
				}
			} else if (component instanceof CCombo) {
				// The value goes through the property editor so that it compares equal to the
				// entries of getMultiChoiceValues. A value that is not among them clears the combo
				// selection.
				PropertyEditor displayedPropertyEditor = attributes.getPropertyEditor();
				if (displayedPropertyEditor != null) {
					displayedPropertyEditor.setValue(newValue);
					newValue = displayedPropertyEditor.getValue();
				}

				CCombo combo = ((CCombo) component);
				boolean isEnumValue = false;
				// Check that the given value is a known value.
				Object[] multiChoiceValues = attributes.getMultiChoiceValues();
				for (Object availableValue : multiChoiceValues) {
					isEnumValue = (newValue != null ? newValue.equals(availableValue)
							: availableValue == null);
					if (isEnumValue) {
						break;
					}
				}
				if (!isEnumValue) {
					combo.select(-1);
					setDefaultFontStyle(combo);
					return;
				}
				// The combo items hold the tags in the same order as the values, so the tag's
				// index in the combo is the value's index.
				String displayedTag = attributes.getMultiChoiceTag(newValue);
				int comboSelectedIndex = combo.getSelectionIndex();
				String comboValue = "";
				if (comboSelectedIndex > -1) {
					comboValue = combo.getItem(comboSelectedIndex);
				}

				if (!attributes.isMiscellaneousValue()) {
					if (!IlvCustomizerUtil.isSameObject(comboValue, displayedTag)) {
						combo.select(combo.indexOf(displayedTag));
					}
					// The editor is highlighted if the property value is the default one.
					if (isDefaultValue(attributes, newValue)) {
						setFontStyle(combo, DEFAULT_VALUE_HIGHLIGHTING_STYLE);
					} else {
						setDefaultFontStyle(combo);
					}
				} else {
					// Unselect.
					combo.select(-1);
					setDefaultFontStyle(combo);
				}
			} else if (component instanceof Spinner) {
				if (!attributes.isDecimalNumberType()) {
					throw new IlvCustomizerException(NLS.bind(
							LayoutSectionsMessages.AbstractSWTCustomizerFactory_NotDecimalTypeErrorMessage,
							attributes.getPropertyName()));
				}
				if (!(newValue instanceof Number)) {
					String errorMessage = NLS
							.bind(LayoutSectionsMessages.AbstractSWTCustomizerFactory_NotANumberErrorMessage, attributes
									.getPropertyName(), newValue != null ? "type: " + newValue.getClass().getName()
									: "null");
					handleError(GraphLayoutPropertiesStatusCodes.NOT_A_NUMBER_ERROR, errorMessage);
					throw new IlvCustomizerException(errorMessage);
				}
				Spinner spinner = (Spinner) component;

				// SWT.NULL is 0, so this call takes the default branch of setValue and sets the
				// selection, not a bound.
				setValue(spinner, attributes, (Number) getValue(attributes), SWT.NULL);

				// The editor is highlighted if the property value is the default one.
				if (attributes.isMiscellaneousValue()) {
					setWidgetGrayed(spinner, true);
				} else {
					setWidgetGrayed(spinner, false);

					if (isDefaultValue(attributes, newValue)) {
						setFontStyle(spinner, DEFAULT_VALUE_HIGHLIGHTING_STYLE);
					} else {
						setDefaultFontStyle(spinner);
					}
				}
			} else {
				// Other editors, such as the embedded layout button, keep the value in their
				// widget data under TARGET_VALUE, where getDisplayedValue reads it back.
				component.setData(TARGET_VALUE, newValue);
			}
		} finally {
			duringUpdateOfDisplayedValue = false;
		}
	}

	/**
	 * 
	 * This class is used by this customizer factory to parse and validate the entered value if the property is a point
	 * or a rectangle. The instance of this class are immutable.
	 * 
	 */
	private class CustomizerFactoryPatterns {

		/** The pattern that validate the contents of a point value. */
		private Pattern pointValidationPattern;

		/** The pattern that validate the contents of a rect value. */
		private Pattern rectValidationPattern;

		/** The pattern that validate the contents of the coordinate of a point or a rectangle. */
		private String coordinatePattern;

		/** The pattern that validate the contents of the size of a rectangle. The size must be positive. */
		private String sizePattern;

		/** The localized separator of the point coordinates. */
		private char pointSeparator;

		/** The localized separator of the rectangle values. */
		private char rectSeparator;

		/**
		 * Creates an instance of this class.
		 */
		public CustomizerFactoryPatterns() {
			// SWT thread.
			pointSeparator = (new IlvPointEditor()).getLocalizedSeparator();
			rectSeparator = (new IlvRectEditor()).getLocalizedSeparator();
			// The decimal separator is escaped in the patterns, so a separator such as '.' matches
			// only itself and not any character. Separators and patterns are computed once per
			// factory from the default locale.
			char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
			char minusSign = DecimalFormatSymbols.getInstance().getMinusSign();
			// Integer.MAX_VALUE has 10 digits, so each whole part accepts 1 to 10 digits, and an
			// 11-digit part fails. After the decimal separator the fraction may have any number of
			// digits, including none.
			int maxValueLength = Integer.toString(Integer.MAX_VALUE).length();
			// A coordinate may be negative.
			coordinatePattern = String.format("%c?\\d{1,%d}(\\%c\\d{0,})?", minusSign, maxValueLength, separator);
			// A size may not be negative.
			sizePattern = String.format("\\d{1,%d}(\\%c\\d{0,})?", maxValueLength, separator);
			// An empty text is also valid.
			pointValidationPattern = Pattern.compile(String.format("^(%s%c%s)?$", coordinatePattern, pointSeparator,
					coordinatePattern));
			// Both patterns are anchored and wrap the whole value in an optional group, so the
			// empty string is valid. A rectangle is x, y, width and height, and only x and y may
			// carry the minus sign.
			rectValidationPattern = Pattern.compile(String.format("^(%s%c%s%c%s%c%s)?$", coordinatePattern, rectSeparator,
					coordinatePattern, rectSeparator, sizePattern, rectSeparator, sizePattern));
		}

		/**
		 * @return The localized separator of the point coordinates.
		 */
		public char getPointSeparator() {
			return pointSeparator;
		}

		/**
		 * @return The localized separator of the rectangle values.
		 */
		public char getRectSeparator() {
			return rectSeparator;
		}

		/**
		 * @return The pattern that validate the contents of a point value.
		 */
		public Pattern getPointValidationPattern() {
			return pointValidationPattern;
		}

		/**
		 * @return The pattern that validate the contents of a rect value.
		 */
		public Pattern getRectValidationPattern() {
			return rectValidationPattern;
		}

	}

	/**
	 * Listener that applies the value displayed by a property editor to the property.
	 */
	private static class DefaultCustomizerIntrospectionAction implements Listener {

		/** The property attributes. */
		private IlvCustomizerPropertyAttributes attributes;

		/** The customizer factory. */
		private AbstractSWTCustomizerFactory factory;

		/**
		 * Creates a listener associated with the property attributes.
		 * 
		 * @param factory
		 *            The customizer factory.
		 * @param attributes
		 *            The property attributes.
		 * @throws IlvCustomizerException
		 *             If the property has no name.
		 */
		public DefaultCustomizerIntrospectionAction(AbstractSWTCustomizerFactory factory,
				IlvCustomizerPropertyAttributes attributes) throws IlvCustomizerException {
			assert factory != null : "The customizer factory can not be null.";
			assert attributes != null : "The property attributes can not be null.";

			// Construction fails for a property without a name; the error is logged before the
			// exception is thrown.
			if (isEmpty(attributes.getPropertyName())) {
				String noPropertyNameErrorMessage = LayoutSectionsMessages.AbstractSWTCustomizerFactory_NoPropertyNameErrorMessage;
				handleError(GraphLayoutPropertiesStatusCodes.EMPTY_PROPERTY_NAME_ERROR, noPropertyNameErrorMessage);
				throw new IlvCustomizerException(noPropertyNameErrorMessage);
			}
			this.attributes = attributes;
			this.factory = factory;
		}

		/**
		 * When the user is modifying a property field of the customizer, this method introspects the filled field. If a
		 * new property value is now available, the associated attributes' value is changed with the new value.
		 * 
		 * @param event
		 *            The event that may have generated the modification of value through the user interface.
		 */
		@Override
		public void handleEvent(Event event) {
			assert event != null;

			// doit is false when a listener registered earlier, such as the text validation
			// listener, has rejected the input.
			if (!event.doit) {
				return;
			}

			/*
			 * Ignore the events while a spinner modification is pending.
			 */
			if (factory.ignoreSelectionEvent) {
				// While a typed spinner change is pending, Selection events are dropped. The
				// KeyDown and FocusOut listeners clear the flag before they send the event that
				// applies the change.
				return;
			}
			switch (event.type) {
			case SWT.Selection:
			case SWT.DefaultSelection:
				// Do not react to the modifications done while updating the displayed value.
				if (factory.duringUpdateOfDisplayedValue) {
					return;
				}
				/*
				 * 1 - Get the current property value.
				 */
				Object oldValue = null;
				try {
					oldValue = factory.getValue(attributes);
				} catch (Throwable e) {
					handleError(GraphLayoutPropertiesStatusCodes.VALUE_RETRIEVAL_FAILURE, NLS.bind(
							LayoutSectionsMessages.AbstractSWTCustomizerFactory_PropertyValueRetrievalErrorMessage,
							attributes.getPropertyName()), e);
					return;
				}

				/*
				 * 2 - Get the new property value, which is based on the content of the property editor.
				 */
				Object newValue = null;
				try {
					newValue = factory.getDisplayedValue(attributes);
					// Text and spinner editors yield strings, which are parsed into the property
					// type. Booleans, combo values and stored objects are used as they are.
					if (newValue instanceof String) {
						newValue = factory.parseValue((String) newValue, attributes);
					}
				} catch (IlvCustomizerException e) {
					handleError(GraphLayoutPropertiesStatusCodes.DISPLAYED_VALUE_RETRIEVAL_FAILURE, NLS.bind(
							LayoutSectionsMessages.AbstractSWTCustomizerFactory_DisplayedValueRetrievalErrorMessage,
							attributes.getPropertyName()), e);
					// Reset the displayed value.
					try {
						// On a parse failure the editor is reset to the model's value, so the
						// widget does not keep input the model never received.
						factory.setDisplayedValue(attributes, oldValue);
					} catch (IlvCustomizerException e0) {
						handleError(GraphLayoutPropertiesStatusCodes.VALUE_SETTING_FAILURE,
								NLS
										.bind(
												LayoutSectionsMessages.AbstractSWTCustomizerFactory_ValueSettingErrorMessage,
												attributes.getPropertyName(), oldValue), e0);
					}
					return;
				}

				/*
				 * 3 - Set the new value if the property value is different.
				 */
				try {
					factory.handlePropertyChanged(attributes, oldValue, newValue, event);
				} catch (Throwable t) {
					handleError(GraphLayoutPropertiesStatusCodes.VALUE_SETTING_FAILURE, NLS.bind(
							LayoutSectionsMessages.AbstractSWTCustomizerFactory_ValueSettingErrorMessage,
							attributes.getPropertyName()), t);
					// Display the old value again.
					try {
						factory.setDisplayedValue(attributes, oldValue);
					} catch (IlvCustomizerException e0) {
						handleError(GraphLayoutPropertiesStatusCodes.VALUE_SETTING_FAILURE,
								NLS
										.bind(
												LayoutSectionsMessages.AbstractSWTCustomizerFactory_ValueSettingErrorMessage,
												attributes.getPropertyName()), e0);
					}
				}
				return;
			}
		}

	}

	/**
	 * A dialog box used to edit a sub-layout.
	 * 
	 */
	private class EmbeddedCustomizerDialog extends Dialog {

		/** The property attributes. */
		private IlvCustomizerPropertyAttributes attributes;

		/** The tab folder displaying the customizer panes. */
		private TabFolder tabFolder;

		/**
		 * Create an instance of this dialog box.
		 * 
		 * @param parentShell
		 *            The parent shell widget.
		 * @param attributes
		 *            The associated property attributes.
		 */
		public EmbeddedCustomizerDialog(Shell parentShell, IlvCustomizerPropertyAttributes attributes) {
			super(parentShell);
			assert attributes != null : "The property attributes can not be null.";
			this.attributes = attributes;
		}

		/**
		 * Creates the dialog's contents. Call the methods of the superclass but also registers some listeners.
		 * 
		 * 
		 * @param parent
		 *            the parent composite.
		 * @return the dialog area control.
		 */
		@Override
		protected Control createDialogArea(Composite parent) {
			Composite c = (Composite) super.createDialogArea(parent);
			getShell().setText(getTitle());
			// Prevent the user from closing the dialog box with the [Esc] or [Return] keys.
			getShell().addListener(SWT.Traverse, new Listener() {
				@Override
				public void handleEvent(Event event) {
					if (event.detail == SWT.TRAVERSE_ESCAPE || event.detail == SWT.TRAVERSE_RETURN) {
						event.doit = false;
					}
				}

			});
			c.setLayout(new FillLayout());
			// The tab folder exists only after the dialog area has been created.
			tabFolder = new TabFolder(c, SWT.TOP);
			return c;
		}

		/**
		 * @return Getter for the tab folder widget.
		 */
		public TabFolder getTabFolder() {
			return tabFolder;
		}

		/**
		 * @return The attributes associated with the current dialog box.
		 */
		protected IlvCustomizerPropertyAttributes getAttributes() {
			return attributes;
		}

		/**
		 * @return The title of the dialog box.
		 */
		protected String getTitle() {
			return getAttributes().getDisplayedTitle();
		}

		/**
		 * @return The initial size of the dialog.
		 */
		@Override
		protected Point getInitialSize() {
			// The same Point instance is returned each time, so changing it would change the size
			// of every later dialog.
			return DEFAULT_EMBEDDED_CUSTOMIZER_SIZE;
		}

		/**
		 * Create the button bar and change the label of the "OK" button.
		 * 
		 * @param parent
		 *            The parent composite.
		 * @return The button bar.
		 */
		@Override
		protected Control createButtonBar(Composite parent) {
			Control c = super.createButtonBar(parent);
			getButton(IDialogConstants.OK_ID).setText(LayoutSectionsMessages.AbstractSWTCustomizerFactory_CustomOptionsOkLabel);
			return c;
		}
	}

}
