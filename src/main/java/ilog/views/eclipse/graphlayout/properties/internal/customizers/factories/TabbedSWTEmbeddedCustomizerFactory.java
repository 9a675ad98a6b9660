package ilog.views.eclipse.graphlayout.properties.internal.customizers.factories;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.customizer.internal.IlvCustomizerPropertyAttributes;
import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx;
import ilog.views.eclipse.graphlayout.properties.sections.IFormTitleDisplayPolicy;
import ilog.views.eclipse.graphlayout.properties.sections.LayoutSectionsMessages;
import ilog.views.eclipse.graphlayout.util.LayoutEditContext;

import java.util.Collection;

import org.eclipse.gef.EditPart;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * The SWT customizer factory in charge of displaying customized object properties in a set of tab items nested within a
 * {@link TabFolder} which best mimics the default tabbed section of Eclipse. The difference with
 * {@link TabbedSWTCustomizerFactory} is that this factory may create customizers as nested property customizers.
 */
public class TabbedSWTEmbeddedCustomizerFactory extends AbstractTabbedSWTCustomizerFactory {
  /*---------------------------------------------------------------------
   |  Instance fields
   +--------------------------------------------------------------------*/
  /**
   * The property for which the creation of the customizer has been requested.
   */
  private IlvCustomizerPropertyAttributes attributes;

  /*---------------------------------------------------------------------
   |  Constructors
   +--------------------------------------------------------------------*/
  /**
   * Creates a new tabbed SWT customizer factory.
   * @param workbenchPart The workbench part (editor or view) for which a property sheet page is required.
   * @param parent The parent widget.
   * @param widgetFactory The widget factory used to create SWT widgets.
   * @param titleDisplayPolicy The title display policy use by created sections.
   */
  public TabbedSWTEmbeddedCustomizerFactory(IWorkbenchPart workbenchPart, TabFolder parent,
                                            TabbedPropertySheetWidgetFactory widgetFactory, IFormTitleDisplayPolicy titleDisplayPolicy) {
    super(workbenchPart, parent, widgetFactory, titleDisplayPolicy);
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
    // The superclass runs first, so the tab items exist before a selection is made.
    SWTCustomizerFactoryEx.Report report = super.customizerCreated(); // super call
    if (getTabFolder().getTabList().length > 0 && getTabFolder().getSelection().length == 0) { // adjusting the selection status of the
                                                                                                // newly created tabulated folder
      getTabFolder().setSelection(0);
    }
    // The dialog sized the folder before these tab items existed, and under GTK the selected item's control
    // gets the folder's client area only when the folder is resized: the folder is resized once more, to its own size.
    Point size = getTabFolder().getSize();
    getTabFolder().setSize(0, 0);
    getTabFolder().setSize(size);
    return report;
  }

  /*---------------------------------------------------------------------
   |  Discarding
   +--------------------------------------------------------------------*/
  /**
   * Notifies this factory that the object whose properties are exposed by the customizer created by this factory is no more selected.
   * @param discardedComponent The first discarded component which has been created by this factory.
   */
  @Override
  public void removeAll(Control discardedComponent) throws IlvCustomizerException {
    // disposing all the top level groups created for the specified attributes
    if (getCreatedForms().size() > 0) {
      // getItems returns a copy of the items, so disposing inside the loop leaves the indices
      // valid.
      TabItem[] tabItems = getTabFolder().getItems();
      int index = 0;
      // Items before the first tab that holds one of this factory's forms are kept. From that tab
      // on, every item is disposed, including any added after it.
      while (index < tabItems.length && !isCreatedForm((Form)tabItems[index].getControl())) {
        index++;
      }
      for (; index < tabItems.length; index++) {
        // The form is disposed before the item that shows it.
        tabItems[index].getControl().dispose();
        tabItems[index].dispose();
      }
    }
    super.removeAll(discardedComponent); // super call
  }

  /*---------------------------------------------------------------------
   |  Getting SWT widgets
   +--------------------------------------------------------------------*/
  /**
   * @return The tab folder to which the tab items are added.
   */
  @Override
  public TabFolder getTabFolder() {
    // The constructor accepts only a TabFolder as parent, which this cast relies on.
    return (TabFolder)getParent();
  }

  @Override
  protected Item createTabItem(Form form, IlvCustomizerGroupAttributes groupAttributes) {
    assert groupAttributes != null : "The attributes must not be null."; //$NON-NLS-1$

    // A plain SWT TabItem, not created through the widget factory.
    TabItem tabItem = new TabItem(getTabFolder(), SWT.NONE);
    tabItem.setControl(form);
    tabItem.setText(groupAttributes.getDisplayedTitle());
    return tabItem;
  }

  /*---------------------------------------------------------------------
  |  Accessing
  +--------------------------------------------------------------------*/
  /**
   * @return The property for which the creation of the customizer has been requested.
   */
  public IlvCustomizerPropertyAttributes getCustomizerPropertyAttributes() {
    return this.attributes;
  }

  /**
   * Instructs this factory to define the property for which the creation of the customizer has been requested.
   * @param attributes The required property.
   */
  public void setCustomizerPropertyAttributes(IlvCustomizerPropertyAttributes attributes) {
    // May be null; getLayoutEditContext then sets no target property descriptor.
    this.attributes = attributes;
  }

  /*---------------------------------------------------------------------
  |  Property source management
  +--------------------------------------------------------------------*/
  /**
   * @param editParts A collection of {@link EditPart EditParts} (never <code>null</code>).
   * @return An enhanced {@link LayoutEditContext}.
   */
  @Override
  protected LayoutEditContext getLayoutEditContext(Collection<? extends EditPart> editParts) {
    LayoutEditContext layoutEditContext = new LayoutEditContext(editParts);
    try {
      // Null attributes give a null descriptor without calling getPropertyDescriptor.
      layoutEditContext.setTargetPropertyDescriptor(getCustomizerPropertyAttributes() == null ? null : getCustomizerPropertyAttributes().getPropertyDescriptor());
    } catch (IlvCustomizerException e) {
      // Reached only when getPropertyDescriptor throws, so the attributes are non-null here and
      // their property name can be logged.
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.PROPERTY_DESCRIPTOR_RETRIEVAL_FAILURE, NLS.bind(LayoutSectionsMessages.TabbedSWTEmbeddedCustomizerFactory_PropertyDescriptorRetrievalFailureErrorMessage, getCustomizerPropertyAttributes().getPropertyName()), e);
      // Falls back to no target descriptor, so a context is still returned after the failure.
      layoutEditContext.setTargetPropertyDescriptor(null);
    }
    return layoutEditContext;
  }

}
