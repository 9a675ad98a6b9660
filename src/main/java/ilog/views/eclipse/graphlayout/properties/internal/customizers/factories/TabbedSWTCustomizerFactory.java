package ilog.views.eclipse.graphlayout.properties.internal.customizers.factories;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx;
import ilog.views.eclipse.graphlayout.properties.sections.IFormTitleDisplayPolicy;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * The SWT customizer factory in charge of displaying customized object properties in a set of tab items nested within a CTabFolder
 * which best mimics the default tabbed section of Eclipse.
 */
public class TabbedSWTCustomizerFactory extends AbstractTabbedSWTCustomizerFactory {
  /*---------------------------------------------------------------------
   |  Constructors
   +--------------------------------------------------------------------*/
  /**
   * Creates a new tabbed header SWT customizer factory.
   * @param workbenchPart The workbench part (editor or view) for which a property sheet page is required.
   * @param parent The parent widget.
   * @param widgetFactory The widget factory used to create SWT widgets.
   * @param titleDisplayPolicy The title display policy use by created sections.
   */
  public TabbedSWTCustomizerFactory(IWorkbenchPart workbenchPart, CTabFolder parent,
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
    // Selects the first tab only when none is selected yet, so a selection already shown is kept.
    if (getTabFolder().getTabList().length > 0 && getTabFolder().getSelection() == null) { // adjusting the selection status of the
                                                                                           // newly created tabulated folder
      getTabFolder().setSelection(0);
    }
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
      CTabItem[] tabItems = getTabFolder().getItems();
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
  public CTabFolder getTabFolder() {
    // The constructor accepts only a CTabFolder as parent, which this cast relies on.
    return (CTabFolder)getParent();
  }

  @Override
  protected Item createTabItem(Form form, IlvCustomizerGroupAttributes groupAttributes) {
    assert groupAttributes != null : "The attributes must not be null."; //$NON-NLS-1$

    // Created through the widget factory, whereas TabbedSWTEmbeddedCustomizerFactory builds its
    // TabItem directly.
    CTabItem tabItem = getWidgetFactory().createTabItem(getTabFolder(), SWT.NONE);
    tabItem.setControl(form);
    tabItem.setText(groupAttributes.getDisplayedTitle());
    return tabItem;
  }

}
