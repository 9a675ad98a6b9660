package ilog.views.eclipse.graphlayout.properties.internal.customizers.factories;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx;
import ilog.views.eclipse.graphlayout.properties.sections.IFormTitleDisplayPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Abstract base class for all the tabbed SWT customizer factories.
 * This factory generates widgets similar to those displayed by a GEF tabbed property sheet page.
 * Each section is displayed within its own form.
 */
public abstract class AbstractTabbedSWTCustomizerFactory extends AbstractSWTCustomizerFactory {
  /*---------------------------------------------------------------------
   |  Static fields
   +--------------------------------------------------------------------*/
  /**
   * The form associated with a top level group is stored as a new property of the parent group under this key.
   */
  protected static final String FORM_DATA = "form"; //$NON-NLS-1$

  /*---------------------------------------------------------------------
   |  Instance fields
   +--------------------------------------------------------------------*/
  /**
   * The list of the created top level groups (usually wrapped within an SWT scrolled composite widget).
   */
  private List<Composite>     topLevelGroups;
  /**
   * Indicates whether or not the first level of groups should be ignored.
   */
  private boolean             ignoreTopLevelGroup;

  /*---------------------------------------------------------------------
   |  Constructors
   +--------------------------------------------------------------------*/
  /**
   * Creates a new abstract tabbed SWT customizer factory.
   * @param workbenchPart The workbench part (editor or view) for which a property sheet page is required.
   * @param parent The parent widget.
   * @param widgetFactory The widget factory used to create SWT widgets.
   * @param titleDisplayPolicy The title display policy use by created sections.
   */
  public AbstractTabbedSWTCustomizerFactory(IWorkbenchPart workbenchPart, Composite parent,
                                            TabbedPropertySheetWidgetFactory widgetFactory, IFormTitleDisplayPolicy titleDisplayPolicy) {
    super(workbenchPart, parent, widgetFactory, titleDisplayPolicy);

    // initializing instance fields
    topLevelGroups = new ArrayList<Composite>();
    // Defaults to true: the level-0 group is mapped onto the tab folder itself, and each level-1
    // group gets its own tab.
    ignoreTopLevelGroup = true;
  }

  /*---------------------------------------------------------------------
   |  Cleaning
   +--------------------------------------------------------------------*/
  /**
   * Releases the internal resources allocated by this tabbed SWT customizer factory.
   */
  @Override
  public void dispose() {
    // Nulled before the superclass releases its resources. getTopLevelGroups returns null
    // afterwards, so no creation or layout call may follow dispose.
    topLevelGroups = null;
    super.dispose();
  }

  /*---------------------------------------------------------------------
   |  Accessing
   +--------------------------------------------------------------------*/
  /**
   * @return <code>true</code> to indicate that the first level of groups should be ignored; <code>false</code> otherwise. Note that
   *         the default value is <code>true</code>.
   */
  public boolean isIgnoreTopLevelGroup() {
    return ignoreTopLevelGroup;
  }

  /**
   * Indicates whether or not the first level of groups should be ignored.
   * @param ignoreTopLevelGroup <code>true</code> to indicate that the first level of groups should be ignored; <code>false</code> otherwise.
   */
  public void setIgnoreTopLevelGroup(boolean ignoreTopLevelGroup) {
    this.ignoreTopLevelGroup = ignoreTopLevelGroup;
  }

  /**
   * @return The top level groups created by this customizer factory (usually wrapped within an SWT scrolled composite widget).
   */
  protected List<Composite> getTopLevelGroups() {
    return topLevelGroups;
  }

  /*---------------------------------------------------------------------
   |  Handling creation
   +--------------------------------------------------------------------*/
  /**
   * Notifies this factory that a new customizer has just been created.
   * THIS METHOD MUST BE CALLED AFTER THE new CUSTOMIZER IS CREATED.
   * @return A detailed report about the creation of the socket group element and of the inner property elements.
   */
  @Override
  public SWTCustomizerFactoryEx.Report customizerCreated() {
    // enhancing the layout of the created top level groups
    if (getTopLevelGroups().size() > 0) {
      // updating all the top level groups at once
      for (Composite topLevelGroup : getTopLevelGroups()) {
        // Tab items are created here, not when the group is built. A top level group that is
        // unused or not customizable still gets a form but never a tab item.
        if (isUsedGroup(topLevelGroup)) {
          IlvCustomizerGroupAttributes topLevelGroupAttributes = (IlvCustomizerGroupAttributes)getCustomizerAttributes(topLevelGroup);
          if (isCustomizable(topLevelGroupAttributes)) {
            // The form was attached under FORM_DATA in createGroupComponent and becomes the tab's
            // control. Tabs are added in the order of getTopLevelGroups, which is the creation
            // order.
            createTabItem((Form)topLevelGroup.getData(FORM_DATA), topLevelGroupAttributes);
            enhanceGroupsLayout(topLevelGroup);
            enhanceComponentsLayout(topLevelGroup);
          }
        }
      }
    }
    // Called last, so the report is built once every tab item exists. The subclasses call this
    // before selecting the first tab.
    return super.customizerCreated();
  }

  /*---------------------------------------------------------------------
   |  Handling removal
   +--------------------------------------------------------------------*/
  /**
   * Notifies this factory that all the components created from a peer customizer must be removed.
   * This method is used to remove a set of SWT widgets which have been previously created.
   * @param discardedComponent The first discarded customizer component which has been created by this factory.
   */
  @Override
  public void removeAll(Control discardedComponent) throws IlvCustomizerException {
    // removing references
    getTopLevelGroups().clear();
    // Cleared before the superclass removes the widgets, so updateLayout no longer iterates groups
    // that are being removed.
    super.removeAll(discardedComponent); // super call
  }

  /*---------------------------------------------------------------------
   |  Getting SWT widgets
   +--------------------------------------------------------------------*/
  /**
   * @return The tab folder to which the tab items are added.
   */
  public abstract Composite getTabFolder();

  /*---------------------------------------------------------------------
   |  Customizer resources
   +--------------------------------------------------------------------*/
  /**
   * Initializes the layout of the specified form.
   * @param form A form (never <code>null</code>).
   */
  @Override
  protected void initializeFormLayout(Form form) {
    assert form != null : "The form must not be null."; //$NON-NLS-1$
    // The body holds a single scrolled composite, and FillLayout makes it take the whole body.
    form.getBody().setLayout(new FillLayout());
  }

  /**
   * Creates a tab which contains the form given as an argument.
   * @param form The form which is created for the top level group.
   * @param groupAttributes The customizer attributes of the top level group.
   * @return Returns the created tab item.
   */
  protected abstract Item createTabItem(Form form, IlvCustomizerGroupAttributes groupAttributes);

  /**
   * Creates the widget associated with the group element whose customizer attributes are given as an argument.
   * @param groupAttributes The customizer attributes of the group element for which a widget is required.
   * @return The group widget which has been created.
   * @throws IlvCustomizerException If a group cannot be customized.
   */
  public Composite createGroupComponent(IlvCustomizerGroupAttributes groupAttributes) throws IlvCustomizerException {
    assert groupAttributes != null : "The attributes must not be null."; //$NON-NLS-1$

    Composite groupComponent = null;

    // building the group widget
    int groupNestingLevel = groupAttributes.getGroupNestingLevel();
    // Nesting levels map as follows. With ignoreTopLevelGroup true: level 0 is the tab folder,
    // level 1 is a tabbed form, and level 2 and deeper are nested groups. With false: level 0 is a
    // tabbed form, and level 1 and deeper are nested groups.
    if (groupNestingLevel == 0 && isIgnoreTopLevelGroup()) {
      // Early return: the enabling, caching and tracing steps below are skipped for this level, so
      // its attributes get no component set here.
      return getTabFolder(); // the parent folder stands for the ignored group
    } else if (groupNestingLevel == 0 || (isIgnoreTopLevelGroup() && groupNestingLevel == 1)) {
      // The widgets are chained as form in the tab folder, then form body, then scrolled
      // composite, then the group composite with a two-column grid.
      Form form = createForm(getTabFolder(), groupAttributes.getDisplayedTitle());
      ScrolledComposite scrolledComposite = createScrolledComposite(form.getBody());
      groupComponent = getWidgetFactory().createComposite(scrolledComposite);
      // Lets customizerCreated find the form to wrap in a tab item.
      groupComponent.setData(FORM_DATA, form);
      groupComponent.setData("group", "top_level_group"); // marking that the group is a top level group //$NON-NLS-1$ //$NON-NLS-2$
      groupComponent.setLayout(new GridLayout(2, false)); // the layout is managed here
      // The group becomes the scrolled content; the scrolled composite shows only its content
      // control.
      scrolledComposite.setContent(groupComponent);
      getCreatedForms().add(form);
      getTopLevelGroups().add(groupComponent);
    } else {
      // getting the parent component (and asserting that it is a composite widget)
      Composite parent = (Composite)groupAttributes.getParentAttributes().getComponent();
      // A nested group needs its parent group to be created and cached through setComponent before
      // its children.
      assert parent != null : "The parent widget must not be null."; //$NON-NLS-1$

      groupComponent = (isDummy(groupAttributes)) ? createDummyGroup(parent) : createGroup(parent, groupAttributes.getDisplayedTitle());
      setVisible(groupComponent, isVisible(groupAttributes)); // dynamically setting visibility
    }
    setEnabled(groupComponent, isEnabled(groupAttributes)); // applying enable state right now
    setLastAutomaticallyCreatedDummyGroup(null); // creation of a new widget

    // caching
    groupAttributes.setComponent(groupComponent);

    // tracing
    if (isDebugging()) {
      debug(String.format("Group %s => %s.", toString(groupAttributes), toString(groupComponent))); //$NON-NLS-1$
    }

    return groupComponent;
  }

  /*---------------------------------------------------------------------
   |  Property group layout
   +--------------------------------------------------------------------*/
  /**
   * Updates the layout of all the SWT groups currently managed by this factory.
   */
  @Override
  protected void updateLayout() {
    // enhancing the layout of the created top level groups
    if (isCustomizerCreated()) {
      for (Composite topLevelGroup : getTopLevelGroups()) {
        // Lays out every descendant and then resizes the group to its preferred size, so the
        // scrolled content follows the changed widgets.
        topLevelGroup.layout(true, true);
        topLevelGroup.pack(true);
      }
    }
  }

  /**
   * Updates the layout of all the SWT groups which have possibly been impacted by the customization of the specified component, and its
   * parents.
   * @param component A component (never <code>null</code>).
   */
  @Override
  protected void updateLayout(Control component) {
    assert component != null : "The widget must not be null."; //$NON-NLS-1$

    // Skipped until the customizer is reported as created.
    if (isCustomizerCreated()) {
      // enhancing the layout of the top level group of the specified component 
      Composite topLevelGroup = getTopLevelGroup(component);
      // Only the top level group holding the component is refreshed; the other tabs are left as
      // they are.
      topLevelGroup.layout(true, true);
      topLevelGroup.pack(true);
    }
  }

  /**
   * Returns the top level group which corresponds to the group which contains the specified component.
   * @param component A component (never <code>null</code>).
   * @return The top level group.
   */
  protected Composite getTopLevelGroup(Control component) {
    assert component != null : "The widget must not be null."; //$NON-NLS-1$
    // When the top level group is ignored, the folder stands for the level-0 group. Reaching it
    // while walking up means the component lies in no top level group.
    assert component != getTabFolder() : "Not any top level group has been defined."; //$NON-NLS-1$

    if (isTopLevelGroup(component)) {
      return (Composite)component;
    } else {
      // Walks up the parent chain one level per call.
      return getTopLevelGroup(component.getParent());
    }
  }

  /*---------------------------------------------------------------------
   |  Property group layout
   +--------------------------------------------------------------------*/
  /**
   * Instructs this factory to define the style of the font used by the specified component.
   * @param component A component (never <code>null</code>).
   * @param style The font style to use.
   */
  @Override
  protected void setFontStyle(Control component, int style) {
    // Compared before the superclass applies the new style. Only the first FontData entry is
    // checked.
    boolean styleChanged = component.getFont().getFontData()[0].getStyle() != style;
    super.setFontStyle(component, style);
    // Repacks only when the style really changed and the component is a check box.
    if (styleChanged && (component.getStyle() & SWT.CHECK) != 0) {
      getTopLevelGroup(component).pack(false);
    }
  }

}
