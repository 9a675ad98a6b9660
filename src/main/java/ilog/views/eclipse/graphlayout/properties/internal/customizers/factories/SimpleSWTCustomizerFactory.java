package ilog.views.eclipse.graphlayout.properties.internal.customizers.factories;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.internal.IlvCustomizerGroupAttributes;
import ilog.views.eclipse.graphlayout.properties.internal.customizers.SWTCustomizerFactoryEx;
import ilog.views.eclipse.graphlayout.properties.sections.IFormTitleDisplayPolicy;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * The SWT customizer factory in charge of displaying the customized object properties as simple dynamic SWT group widgets.
 */
public class SimpleSWTCustomizerFactory extends AbstractSWTCustomizerFactory {
  /*---------------------------------------------------------------------
   |  Constructors
   +--------------------------------------------------------------------*/
  /**
   * Creates a new simple SWT customizer factory.
   * @param workbenchPart The workbench part (editor or view) for which a property sheet page is required.
   * @param parent The parent widget.
   * @param widgetFactory The widget factory used to create SWT widgets.
   * @param titleDisplayPolicy The title display policy use by created sections.
   */
  public SimpleSWTCustomizerFactory(IWorkbenchPart workbenchPart, Composite parent,
                                    TabbedPropertySheetWidgetFactory widgetFactory, IFormTitleDisplayPolicy titleDisplayPolicy) {
    super(workbenchPart, parent, widgetFactory, titleDisplayPolicy);
  }

  /*---------------------------------------------------------------------
   |  Group creation
   +--------------------------------------------------------------------*/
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
    if (groupAttributes.getGroupNestingLevel() == 0) { // creation of a top level group
      // Set each time a level-0 group is created, so the form fills the parent.
      getParent().setLayout(new FillLayout());
      Form form = createForm(getParent(), groupAttributes.getDisplayedTitle());
      // Unlike the tabbed factories, the form body itself is the group, with no scrolled composite
      // in between.
      groupComponent = form.getBody();
      groupComponent.setData("group", "top_level_group"); // marking that the group is a top level group //$NON-NLS-1$ //$NON-NLS-2$
      groupComponent.setData("used", true); // marking the group as used //$NON-NLS-1$
      groupComponent.setLayout(new GridLayout(2, false)); // the layout is managed here
      getCreatedForms().add(form);
    } else {
      // getting the parent component (and asserting that it is a composite widget)
      Composite parent = (Composite)groupAttributes.getParentAttributes().getComponent();
      // The parent group must have been created and cached before its children.
      assert parent != null;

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
   |  Notification
   +--------------------------------------------------------------------*/
  /**
   * Notifies this factory that a new customizer has just been created.
   * @return A detailed report about the creation of the socket group element and of the inner property elements.
   */
  @Override
  public SWTCustomizerFactoryEx.Report customizerCreated() {
    // enhancing the layout of the group widget
    if (getCreatedForms().size() > 0) {
      // There is no used or customizable filter here: every created form body is enhanced.
      for (Form createdForm : getCreatedForms()) {
        enhanceGroupsLayout(createdForm.getBody());
        enhanceComponentsLayout(createdForm.getBody());
      }
    }
    return super.customizerCreated();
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
    if (getCreatedForms().size() > 0) {
      // Every created form is disposed. Disposing one also disposes its body and every nested
      // group inside it.
      for (Form createdForm : getCreatedForms()) {
        createdForm.dispose();
      }
    }
    super.removeAll(discardedComponent); // super call
  }

}
