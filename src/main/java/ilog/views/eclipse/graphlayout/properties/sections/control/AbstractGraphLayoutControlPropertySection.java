/*
 * Builds a tabbed-properties section that lists graph layout configurations in a tree and applies
 * the one a user picks to the current layout source. A configuration provider fills the tree, and
 * a side panel shows the selected entry's description and preview. Whenever the section updates,
 * the tree item matching the source's current layout gets an overlay icon. The section listens for
 * parameter changes on that layout while the source is set, and tells its own listeners each time
 * a layout is applied. Every image it creates is recorded so dispose can free them.
 */
package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.events.LayoutChangeEvent;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreview;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreviewConfiguration;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;
import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEventListener;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public abstract class AbstractGraphLayoutControlPropertySection extends AbstractLayoutControlPropertySection implements GraphLayoutParameterEventListener 
{
	// ***************************************************************************
	// CONSTANTS
	// ***************************************************************************

	private static final int PREVIEW_HEIGHT = 200;

	/**
	 * Key under which each tree item stores its GraphLayoutConfiguration; every item-level getter
	 * reads back through this key.
	 */
	protected static final String GRAPH_LAYOUT_CONFIGURATION_DATA = "gl_configuration"; //$NON-NLS-1$

	/**
	 * Key under which each tree item records its plain icon, so setIcons can tell a plain icon
	 * from a highlight overlay.
	 */
	protected static final String IMG_DATA = "gl_img"; //$NON-NLS-1$

	// ***************************************************************************
	// ATTRIBUTES
	// ***************************************************************************

	private IGraphLayoutConfigurationProvider configurationProvider;
	/**
	 * Copy-on-write array of application listeners, or null when there are none; add and remove
	 * always build a new array and never change one in place.
	 */
	private IGraphLayoutApplicationListener[] listeners;

	/**
	 * Single-selection tree of configurations; selecting shows details, while double-click, Enter
	 * or the hyperlink applies the layout.
	 */
	private Tree tree;
	private Hyperlink hyperlink;

	/**
	 * Tree item that currently carries the overlay icon, or null; reset to null whenever the tree
	 * is rebuilt, because its items are then gone.
	 */
	private TreeItem highlightedItem;

	/**
	 * Left or upper form section holding the tree and the apply hyperlink.
	 */
	private Section layoutSection;

	/**
	 * Section holding the description and preview; its client is the scrolled composite that
	 * displayGraphLayoutDetails casts back.
	 */
	private Section detailsSection;

	/**
	 * Preview widget, left null when createGraphLayoutPreview returns null; every use checks for
	 * null first.
	 */
	private GraphLayoutPreview preview;

	/**
	 * Optional filter on parameter events; when it is null, every event triggers an update.
	 */
	private IGraphLayoutParameterEventFilter filter;

	// ***************************************************************************
	// ATTRIBUTES
	// ***************************************************************************

	private Image overlayImage;

	/**
	 * Every image made here, whether plain icon, highlight composite or overlay, is added to this
	 * set, so releaseImages can dispose any that are still live.
	 */
	private Set<Image> displayedImages;

	// ***************************************************************************
	// CONSTRUCTION
	// ***************************************************************************

	public AbstractGraphLayoutControlPropertySection() 
	{
		// The overlay image is made once, here, and stays in displayedImages until dispose. The
		// abstract provider factory is called from this constructor, so it runs before any
		// subclass field initializer or constructor body.
		displayedImages = new HashSet<Image>();
		overlayImage = createImage(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.AbstractGraphLayoutControlPropertySection_SetOverlay));

		setGraphLayoutConfigurationProvider(createGraphLayoutConfigurationProvider());
	}

	// ***************************************************************************
	// ACCESSING
	// ***************************************************************************

	private Set<Image> getDisplayedImages() 
	{
		return displayedImages;
	}

	private Image getOverlayImage() 
	{
		return overlayImage;
	}

	public IGraphLayoutConfigurationProvider getGraphLayoutConfigurationProvider() 
	{
		return configurationProvider;
	}

	protected final GraphLayoutPreview getGraphLayoutPreview() 
	{
		return preview;
	}

	private Tree getTree() 
	{
		return tree;
	}

	private Hyperlink getHyperlink() 
	{
		return hyperlink;
	}

	private Section getGraphLayoutDetailsSection() 
	{
		return detailsSection;
	}

	// ***************************************************************************
	// CONFIGURATION
	// ***************************************************************************

	protected abstract IGraphLayoutConfigurationProvider createGraphLayoutConfigurationProvider();

	/**
	 * Only the constructor sets the provider; setInput logs an error rather than filling the tree
	 * if it is null.
	 */
	private void setGraphLayoutConfigurationProvider(IGraphLayoutConfigurationProvider provider) 
	{
		configurationProvider = provider;
    }

	// ***************************************************************************
	// GUI
	// ***************************************************************************

	private Section createSection(Composite parent) 
	{
		// Both sections use a title bar and a description line; the details section's description
		// is replaced each time an item is shown.
		assert parent != null : "The parent widget cannot be null."; //$NON-NLS-1$

		return getWidgetFactory().createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR);
	}

	protected abstract String getGraphLayoutSectionTitle();

	protected abstract String getGraphLayoutSectionDescription();

	protected abstract String getGraphLayoutDetailsSectionTitle();

	protected abstract String getSetGraphLayoutConfigurationHyperlinkLabel();

	protected abstract String getSetGraphLayoutConfigurationHyperlinkDescription();

	@Override
    public final void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		// If the parent has no FormData, the section is wrapped in a fresh composite attached to
		// all four edges of the parent, so it fills the page. The controls below are built on that
		// wrapper.
		Composite c = parent;
		if (!(parent.getLayoutData() instanceof FormData)) 
		{
			parent.setLayout(new FormLayout());
			FormData data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			data.top = new FormAttachment(0, 0);
			data.bottom = new FormAttachment(100, 0);
			data.width = 100;
			data.height = 100;

			c = aTabbedPropertySheetPage.getWidgetFactory().createComposite(parent);
			c.setLayout(new FillLayout());
			c.setLayoutData(data);
		}

		super.createControls(c, aTabbedPropertySheetPage);

		// The body is read only after the superclass call has built the controls. It starts as two
		// equal-width columns, and updateGraphLayoutDetailsVisibility may later switch it to one.
		Composite body = getForm().getBody();
		body.setLayout(new GridLayout(2, true));

		layoutSection = createSection(body);
		layoutSection.setText(getGraphLayoutSectionTitle());
		layoutSection.setDescription(getGraphLayoutSectionDescription());

		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		layoutSection.setLayoutData(data);

		// Single-column grid: the tree fills the space above, and the hyperlink takes a row below
		// it.
		Composite layoutComposite = getWidgetFactory().createComposite(layoutSection);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layoutComposite.setLayout(layout);

		tree = getWidgetFactory().createTree(layoutComposite, SWT.SINGLE | SWT.BORDER);

		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		// A minimum height of 20 keeps a visible strip of the tree when the section is squeezed
		// vertically.
		data.minimumHeight = 20;
		tree.setLayoutData(data);

		data = new GridData(SWT.FILL, SWT.NONE, true, false);
		// This overrides the FILL given in the constructor, so the hyperlink sits at the right end
		// of its row while its cell still grabs the extra width.
		data.horizontalAlignment = SWT.END;

		hyperlink = getWidgetFactory().createImageHyperlink(layoutComposite, SWT.WRAP);
		hyperlink.setText(getSetGraphLayoutConfigurationHyperlinkLabel());
		hyperlink.setToolTipText(getSetGraphLayoutConfigurationHyperlinkDescription());
		((ImageHyperlink) hyperlink).setImage(createImage(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.AbstractGraphLayoutControlPropertySection_SetGraphLayoutConfigurationHyperlinkIcon)));
		hyperlink.setLayoutData(data);
		hyperlink.addHyperlinkListener(new HyperlinkAdapter() 
		{
	        @Override
	        public void linkActivated(HyperlinkEvent e) 
	        {
				// With no selected item there is nothing to apply, as for a double-click or Enter.
				if (tree.getSelectionCount() == 0) return;

				TreeItem[] selectedItems = tree.getSelection();

				assert selectedItems.length == 1;

				TreeItem selectedItem = selectedItems[0];
				// The selection comes from the tree, not the event, so the hyperlink applies
				// whatever item is selected when it is clicked.
				AbstractGraphLayoutControlPropertySection.this.setGraphLayout(selectedItem);
			}
		});

		layoutSection.setClient(layoutComposite);

		detailsSection = createSection(body);
		detailsSection.setText(getGraphLayoutDetailsSectionTitle());

		data = new GridData(GridData.FILL_BOTH);
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		detailsSection.setLayoutData(data);

		// Vertical scrolling only, so a preview taller than the section can be scrolled but never
		// overflows sideways.
		ScrolledComposite previewScrollComposite = getWidgetFactory().createScrolledComposite(detailsSection, SWT.V_SCROLL);
		previewScrollComposite.setBackground(getWidgetFactory().getColors().getBackground());

		GraphLayoutPreview p = createGraphLayoutPreview(previewScrollComposite);
		if (p != null) 
		{
			// The width of 0 does not matter because expandHorizontal stretches the control to the
			// composite's width; only the fixed height of 200 takes effect.
			p.getControl().setSize(0, PREVIEW_HEIGHT);
			previewScrollComposite.setContent(p.getControl());
			previewScrollComposite.setExpandHorizontal(true);
			preview = p;
		}
		else
		{
			// With no preview, an empty composite stretched both ways fills the details area so
			// the section still lays out.
			previewScrollComposite.setContent(getWidgetFactory().createComposite(previewScrollComposite));
			previewScrollComposite.setExpandHorizontal(true);
			previewScrollComposite.setExpandVertical(true);
		}

		tree.addSelectionListener(new SelectionListener() 
		{
			public void widgetDefaultSelected(SelectionEvent e) 
			{
			}

			// A single click only shows the item's details; applying the layout needs a
			// double-click, Enter or the hyperlink.
			public void widgetSelected(SelectionEvent e) 
			{
				TreeItem selectedItem = (TreeItem) e.item;
				AbstractGraphLayoutControlPropertySection.this.displayGraphLayoutDetails(selectedItem);
			}
		});
		tree.addMouseListener(new MouseAdapter() 
		{
			@Override
            public void mouseDoubleClick(MouseEvent e) 
			{
				if (tree.getSelectionCount() > 0) 
				{
					// The tree is SWT.SINGLE, so the first selected item is the only one.
					TreeItem selectedItem = tree.getSelection()[0];
					AbstractGraphLayoutControlPropertySection.this.setGraphLayout(selectedItem);
				}
			}
		});
		tree.addKeyListener(new KeyAdapter() 
		{
			@Override
            public void keyPressed(KeyEvent e) 
			{
				// Only the Enter key (SWT.CR) applies the layout; other keys keep their default
				// tree behaviour.
				if (e.character == SWT.CR) 
				{
					if (tree.getSelectionCount() > 0) 
					{
						TreeItem selectedItem = tree.getSelection()[0];
						AbstractGraphLayoutControlPropertySection.this.setGraphLayout(selectedItem);
					}
				}
			}
		});

		detailsSection.setClient(previewScrollComposite);

		getForm().getBody().addListener(SWT.Resize, new Listener() 
		{
			public void handleEvent(Event event) 
			{
				// The body is laid out again only when the column count or the details visibility
				// changes, not on every resize.
				if (updateGraphLayoutDetailsVisibility()) 
				{
					getForm().getBody().layout();
				}
			}
		});

		// Without a layout source there is nothing to apply to, so the tree and hyperlink start
		// disabled.
		if (getLayoutSource() == null) 
		{
			setSectionEnabled(false);
		}
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) 
	{
	    // The provider's context is set before the tree is rebuilt, so a contextual provider can
	    // return configurations that fit this part and source.
	    super.setInput(part, selection);

		if (configurationProvider != null) 
		{
			if (configurationProvider instanceof IContextualGraphLayoutConfigurationProvider) 
			{
				((IContextualGraphLayoutConfigurationProvider) configurationProvider).setContext(getPart(), getLayoutSource());
			}

			// Order matters: rebuilding clears highlightedItem, update() then highlights the item
			// for the source's current layout, and selecting that item shows its details.
			populateGraphLayoutTree(getTree());
			update();

			if (highlightedItem != null) 
			{
				if (!isSelected(highlightedItem)) 
				{
					select(highlightedItem);
				}
			}
		} 
		else {
			Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.NO_CONFIGURATION_PROVIDER_ERROR, "There is no layout configuration provider."); //$NON-NLS-1$
		}
	}

	private boolean updateGraphLayoutDetailsVisibility() 
	{
		boolean result = false;

		Composite body = getForm().getBody();
		GridLayout bodyLayout = (GridLayout) body.getLayout();
		// The old column count and exclusion flag are saved so the return value can report whether
		// anything changed.
		int oldNumColumns = bodyLayout.numColumns;
		GridData details = (GridData) detailsSection.getLayoutData();
		boolean oldExcluded = details.exclude;

		// Example: a 600×300 body gives two columns, with details beside the tree; 450×450 gives
		// one column, with details below; 450×300 gives one column and hides the details. Width is
		// tested first, so a body that is both wide and tall uses two columns.
		if (shouldDisplayGraphLayoutDetailsHorizontally()) 
		{
			bodyLayout.numColumns = 2;
			details.exclude = false;
		} 
		else if (shouldDisplayGraphLayoutDetailsVertically()) 
		{
			bodyLayout.numColumns = 1;
			details.exclude = false;
		} 
		else {
			bodyLayout.numColumns = 1;
			details.exclude = true;
		}

		// Visibility follows exclude, so a hidden details section neither takes grid space nor
		// paints.
		detailsSection.setVisible(!details.exclude);

		if (oldExcluded != details.exclude || oldNumColumns != bodyLayout.numColumns) 
		{
			result = true;
		}

		return result;
	}

	private boolean shouldDisplayGraphLayoutDetailsHorizontally() 
	{
		boolean result = false;

		// Side-by-side details need a body at least 500 pixels wide.
		if (getForm().getBody().getSize().x >= 500) 
		{
			result = true;
		}

		return result;
	}

	private boolean shouldDisplayGraphLayoutDetailsVertically() 
	{
		boolean result = false;

		// Stacked details need a body at least 400 pixels tall; this is checked only once the
		// width test has failed.
		if (getForm().getBody().getSize().y >= 400) 
		{
			result = true;
		}

		return result;
	}

	@Override
    protected void setSectionEnabled(boolean enabled) 
	{
	    super.setSectionEnabled(enabled);

		// The tree and hyperlink exist only after createControls, so this must not be called
		// earlier.
		assert getTree() != null;
		assert getHyperlink() != null;

		getTree().setEnabled(enabled);
		getHyperlink().setEnabled(enabled);
	}

	// **************************************************************************
	// EVENT FILTERING
	// **************************************************************************

	@Override
    protected final void setLayoutSource(ILayoutSource layoutSource) 
	{
		// Listening stops on the old source's layout before the source changes and restarts on the
		// new one, so the section never stays registered on a layout it no longer shows.
		stopListenToGraphLayoutParameterChanges();
		super.setLayoutSource(layoutSource);
		startListenToGraphLayoutParameterChanges();
	}

	public IGraphLayoutParameterEventFilter getGraphLayoutParameterEventFilter() 
	{
		return filter;
	}

	public void setGraphLayoutParameterEventFilter(IGraphLayoutParameterEventFilter filter) 
	{
		this.filter = filter;
	}

	// ***************************************************************************
	// PROCESSING
	// ***************************************************************************

	private void setGraphLayout(TreeItem selectedItem) 
	{
		// Applies the layout stored in the item's configuration through setLayout, which also
		// fires the application event.
		setLayout(getGraphLayout(selectedItem));
	}

	// ***************************************************************************
	// GRAPH LAYOUT DATA
	// ***************************************************************************

	protected GraphLayoutPreview createGraphLayoutPreview(Composite parent) 
	{
		// Subclasses may override this to supply another preview or null; createControls handles
		// both.
		return new GraphLayoutPreview(getWidgetFactory(), parent);
	}

	private void addConfiguration(Tree parent, GraphLayoutConfiguration configuration) 
	{
		// The Tree and TreeItem overloads both exist because TreeItem has one constructor for each
		// kind of parent; the child recursion always goes through the TreeItem overload.
		assert parent != null : "The tree must not be null."; //$NON-NLS-1$
		assert configuration != null : "The configuration must not be null."; //$NON-NLS-1$

		TreeItem item = new TreeItem(parent, SWT.NONE);
		setGraphLayoutConfiguration(item, configuration);

		if (configuration.getChildren() != null) 
		{
			for (GraphLayoutConfiguration child : configuration.getChildren()) 
			{
				addConfiguration(item, child);
			}

			// Items with children are expanded, so the whole hierarchy shows once it is built.
			item.setExpanded(true);
		}
	}

	private void addConfiguration(TreeItem parent, GraphLayoutConfiguration configuration) 
	{
		assert parent != null : "The parent widget must not be null."; //$NON-NLS-1$
		assert configuration != null : "The configuration must not be null."; //$NON-NLS-1$

		TreeItem item = new TreeItem(parent, SWT.NONE);
		setGraphLayoutConfiguration(item, configuration);

		if (configuration.getChildren() != null) 
		{
			for (GraphLayoutConfiguration child : configuration.getChildren()) 
			{
				addConfiguration(item, child);
			}

			item.setExpanded(true);
		}
	}

	private void setGraphLayoutConfiguration(TreeItem item, GraphLayoutConfiguration configuration) 
	{
		assert item != null : "The item must not be null."; //$NON-NLS-1$
		assert configuration != null : "The configuration must not be null."; //$NON-NLS-1$

		// The configuration is stored on the item itself; the item-level getters below all read it
		// back from here.
		item.setData(GRAPH_LAYOUT_CONFIGURATION_DATA, configuration);
		item.setText(configuration.getLabel());
	}

	private void populateGraphLayoutTree(Tree parent) 
	{
		assert parent != null : "The tree must not be null."; //$NON-NLS-1$

		IGraphLayoutConfigurationProvider provider = getGraphLayoutConfigurationProvider();
		assert provider != null : "The configuration provider must not be null."; //$NON-NLS-1$

		// Item images are disposed and dropped from displayedImages before removeAll, while the
		// items that hold them still exist.
		releaseImages(parent);

		parent.removeAll();
		highlightedItem = null;
		// A provider that returns null yields an empty tree; icons are set only after all items
		// exist, in one pass that shares images.
		if (provider.getGraphLayoutConfigurations() != null) 
		{
			for (GraphLayoutConfiguration configuration : provider.getGraphLayoutConfigurations()) 
			{
				addConfiguration(parent, configuration);
			}
			setIcons(parent.getItems());
		}
	}

	private void setIcons(TreeItem[] items) 
	{
		assert items != null : "The items must not be null."; //$NON-NLS-1$

		// A helper map to reduce the amount of identical created images.
		Map<ImageDescriptor, Image> cache = new HashMap<ImageDescriptor, Image>();

		setIcons(items, cache);
	}

	private void setIcons(TreeItem[] items, Map<ImageDescriptor, Image> cache) 
	{
		assert items != null : "The items must not be null."; //$NON-NLS-1$
		assert cache != null : "The cache must not be null."; //$NON-NLS-1$

		for (TreeItem item : items) 
		{
			ImageDescriptor imageDescriptor = getImageDescriptor(item);

			if (imageDescriptor != null) 
			{
				// True when the item already shows the plain icon recorded under IMG_DATA. Such
				// items are left alone. Any other image, such as a highlight overlay, is disposed
				// and replaced by the plain icon.
				boolean hasPlainIcon = item.getImage() != null && item.getImage().equals(item.getData(IMG_DATA));

				if (!hasPlainIcon) 
				{
					if (item.getImage() != null) 
					{
						releaseImage(item.getImage());
					}

					Image image = null;
					if (!cache.containsKey(imageDescriptor)) 
					{
						image = createImage(imageDescriptor);
						cache.put(imageDescriptor, image);
					} 
					else
					{
						image = cache.get(imageDescriptor);
					}

					item.setImage(image);
					item.setData(IMG_DATA, image);
				}
			}

			// Recursion goes into child items even when the parent has no descriptor, so every
			// level gets its icon.
			if (item.getItemCount() > 0) 
			{
				setIcons(item.getItems(), cache);
			}
		}
	}

	private GraphLayoutConfiguration getGraphLayoutConfiguration(TreeItem item) 
	{
		assert item != null : "The tree item must not be null."; //$NON-NLS-1$
		// Every item made by addConfiguration carries a configuration, so a missing one breaks
		// that rule.
		assert item.getData(GRAPH_LAYOUT_CONFIGURATION_DATA) != null : "The graph layout configuration must not be null."; //$NON-NLS-1$

		return (GraphLayoutConfiguration) item.getData(GRAPH_LAYOUT_CONFIGURATION_DATA);
	}

	private ImageDescriptor getImageDescriptor(TreeItem item) 
	{
		assert item != null : "The tree item must not be null."; //$NON-NLS-1$

		return getGraphLayoutConfiguration(item).getImageDescriptor();
	}

	private Object getID(TreeItem item) 
	{
		assert item != null : "The tree item must not be null."; //$NON-NLS-1$

		return getGraphLayoutConfiguration(item).getID();
	}

	private String getDescription(TreeItem item) 
	{
		assert item != null : "The tree item must not be null."; //$NON-NLS-1$

		return getGraphLayoutConfiguration(item).getDescription();
	}

	private IlvGraphLayout getGraphLayout(TreeItem item) 
	{
		assert item != null : "The tree item must not be null."; //$NON-NLS-1$

		return getGraphLayoutConfiguration(item).getGraphLayout();
	}

	private GraphLayoutPreviewConfiguration getPreviewConfiguration(TreeItem item) 
	{
		assert item != null : "The tree item must not be null."; //$NON-NLS-1$

		return getGraphLayoutConfiguration(item).getPreviewConfiguration();
	}

	public void setConfiguration(GraphLayoutConfiguration configuration) 
	{
		// A null configuration is passed on as a null layout rather than rejected.
		setLayout(configuration == null ? null : configuration.getGraphLayout());
	}	

	@Override
	protected void setLayout(Object layout) 
	{
	    super.setLayout(layout);
		// The event is fired after the superclass has applied the layout. The cast means only an
		// IlvGraphLayout or null may be passed here.
		fireGraphLayoutApplicationEvent(new GraphLayoutApplicationEvent(AbstractGraphLayoutControlPropertySection.this, (IlvGraphLayout) layout));
	}	

	/**
	 * Returns the graph layout that the given source currently uses; highlighting and parameter
	 * listening both work from this layout.
	 */
	protected abstract IlvGraphLayout getGraphLayout(ILayoutSource layoutSource);

	private boolean highlight() 
	{
		if (getGraphLayoutConfigurationProvider() == null) 
		{
			return false;
		}

		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource == null) 
		{
			// With no source, the search runs for the configuration ID that the provider returns
			// for a null layout.
			return highlight((IlvGraphLayout) null);
		} 
		else {
			return highlight(getGraphLayout(layoutSource));
		}
	}

	private boolean highlight(IlvGraphLayout graphLayout) 
	{
		if (getGraphLayoutConfigurationProvider() == null) 
		{
			return false;
		}

		// The provider maps the layout to a configuration ID, which is then searched for in the
		// tree.
		return highlight(getGraphLayoutConfigurationProvider().getConfigurationID(graphLayout));
	}

	private boolean highlight(Object id) 
	{
		assert getTree() != null : "The tree must not be null."; //$NON-NLS-1$

		return highlight(getTree().getItems(), id);
	}

	private boolean highlight(TreeItem[] itemsToHighlight, Object id) 
	{
		assert itemsToHighlight != null : "The tree items must not be null."; //$NON-NLS-1$

		// Depth-first search in tree order: an item is tested before its children, and the first
		// match stops the search. For items A(A1, A2), B with the ID on A2, the test order is A,
		// A1, A2. With no match the result is false and no icon is changed.
		for (TreeItem item : itemsToHighlight) 
		{
			if (getID(item).equals(id)) 
			{
				highlight(item);
				return true;
			} 
			else if (item.getItemCount() > 0) 
			{
				if (highlight(item.getItems(), id)) 
				{
					return true;
				}
			}
		}

		return false;
	}

	private void highlight(TreeItem treeItem) 
	{
		assert getTree() != null : "The tree must not be null."; //$NON-NLS-1$
		assert treeItem != null : "The item must not be null."; //$NON-NLS-1$

		// Skipping an item that is already highlighted avoids building and leaking a new overlay
		// image on each update.
		if (isHighlighted(treeItem)) return;

		highlightedItem = treeItem;
		// setIcons puts plain icons back on every item, so the previously highlighted item loses
		// its overlay before the new one is drawn.
		setIcons(getTree().getItems());

		Image image = treeItem.getImage();
		if (image != null) 
		{
			Rectangle imageBounds = image.getBounds();

			// A 24-bit direct palette; pixels equal to zero are treated as transparent, so the
			// unpainted background of the composite does not show.
			PaletteData paletteData = new PaletteData(0xff, 0xff00, 0xff0000);
			ImageData imageData = new ImageData(imageBounds.width, imageBounds.height, 24, paletteData);
			imageData.transparentPixel = 0x00;

			Image highlightedImage = new Image(image.getDevice(), imageData);
			getDisplayedImages().add(highlightedImage);

			GC gc = new GC(highlightedImage);
			gc.drawImage(image, 0, 0);

			Rectangle overlayImageBounds = getOverlayImage().getBounds();
			// The overlay is placed at the bottom-right corner. Example: a 16×16 icon with an 8×8
			// overlay draws it at (8, 8).
			gc.drawImage(getOverlayImage(), imageBounds.width - overlayImageBounds.width, imageBounds.height - overlayImageBounds.height);

			// The GC is disposed as soon as drawing ends; the composite image stays in
			// displayedImages until setIcons or a release disposes it.
			gc.dispose();

			treeItem.setImage(highlightedImage);
		}
	}

	private boolean isHighlighted(TreeItem treeItem) 
	{
		assert treeItem != null : "The item must not be null."; //$NON-NLS-1$

		if (highlightedItem == treeItem) 
		{
			return true;
		} 
		else {
			return false;
		}
	}

	private boolean isSelected(TreeItem treeItem) 
	{
		assert getTree() != null : "The tree must not be null."; //$NON-NLS-1$
		assert treeItem != null : "The item must not be null."; //$NON-NLS-1$

		if (getTree().getSelectionCount() == 0) 
		{
			return false;
		}

		// The tree is single-selection, so only the first selected item needs to be compared, by
		// identity.
		if (getTree().getSelection()[0] == treeItem) 
		{
			return true;
		}

		return false;
	}

	private void select(TreeItem treeItem) 
	{
		assert getTree() != null : "The tree must not be null."; //$NON-NLS-1$
		assert treeItem != null;

		// Setting the selection in code does not go through the tree's selection listener here, so
		// the details are shown directly.
		getTree().setSelection(treeItem);
		displayGraphLayoutDetails(treeItem);
	}

	private void displayGraphLayoutDetails(TreeItem item) 
	{
		assert item != null : "The item must not be null."; //$NON-NLS-1$

		String description = getDescription(item);
		// A null description is shown as an empty string so the previous item's text is cleared.
		getGraphLayoutDetailsSection().setDescription(description != null ? description : ""); //$NON-NLS-1$

		if (getGraphLayoutPreview() != null) 
		{
			getGraphLayoutPreview().setContents(getPreviewConfiguration(item));

			ScrolledComposite previewScrollComposite = (ScrolledComposite) getGraphLayoutDetailsSection().getClient();
			// An item with no layout lets the preview fill the scrolled area. An item with a
			// layout gets the fixed 200-pixel height again, since the previous item may have
			// stretched it.
			if (getGraphLayout(item) == null) 
			{
				previewScrollComposite.setExpandVertical(true);
			} 
			else {
				previewScrollComposite.setExpandVertical(false);
				getGraphLayoutPreview().getControl().setSize(0, PREVIEW_HEIGHT);
				previewScrollComposite.setExpandHorizontal(true);
			}
		}

		GridLayout gridLayout = (GridLayout) getForm().getBody().getLayout();
		// In one column the details sit below the tree, so the body lays out with that section
		// marked as changed; in two columns only the section itself needs a new layout.
		if (gridLayout.numColumns == 1) 
		{
			getForm().getBody().layout(new Control[] { getGraphLayoutDetailsSection() });
		} 
		else {
			getGraphLayoutDetailsSection().layout();
		}
	}

	// ***************************************************************************
	// LAYOUT APPLICATION EVENT HANDLING
	// ***************************************************************************

	public void addGraphLayoutApplicationListener(IGraphLayoutApplicationListener listener) 
	{
		// A null listener is rejected; a listener already present, compared by identity, is
		// ignored so it is never notified twice.
		if (listener == null) 
		{
			throw new IllegalArgumentException(LayoutControlSectionsMessages.AbstractGraphLayoutControlPropertySection_NoListenerErrorMessage);
		}

		if (indexOf(listener) < 0) 
		{
			if (listeners == null) 
			{
				listeners = new IGraphLayoutApplicationListener[] { listener };
			} 
			else 
			{
				// A new array one longer is built instead of changing the old one, so a
				// notification loop still running keeps its own array.
				IGraphLayoutApplicationListener[] newListeners = new IGraphLayoutApplicationListener[listeners.length + 1];
				System.arraycopy(listeners, 0, newListeners, 0, listeners.length);
				newListeners[listeners.length] = listener;
				listeners = newListeners;
			}
		}
	}

	public void removeGraphLayoutApplicationListener(IGraphLayoutApplicationListener listener) 
	{
		if (listener == null) 
		{
			throw new IllegalArgumentException(LayoutControlSectionsMessages.AbstractGraphLayoutControlPropertySection_NoListenerErrorMessage);
		}

		// Example: removing B from [A, B, C] gives i = 1, copies [A], then copies C into index 1,
		// giving [A, C]. A listener not present leaves the array alone.
		int i = indexOf(listener);
		if (i >= 0) 
		{
			IGraphLayoutApplicationListener[] newListeners = new IGraphLayoutApplicationListener[listeners.length - 1];
			System.arraycopy(listeners, 0, newListeners, 0, i);
			System.arraycopy(listeners, i + 1, newListeners, i, listeners.length - i - 1);
			listeners = newListeners;
		}
	}

	public void removeAllGraphLayoutApplicationListeners() 
	{
		// After this, the next add starts a new one-element array.
		listeners = null;
	}

	private int indexOf(IGraphLayoutApplicationListener listener) 
	{
		assert listener != null : "The listener must not be null."; //$NON-NLS-1$

		int result = -1;

		if (listeners != null) 
		{
			for (int i = 0; i < listeners.length; i++) 
			{
				// Identity, not equals, so two distinct but equal listeners count as separate
				// entries.
				if (listeners[i] == listener)
					return i;
			}
			return result;
		} 
		else 
		{
			return result;
		}
	}

	private void fireGraphLayoutApplicationEvent(GraphLayoutApplicationEvent event) 
	{
		if (listeners == null) 
			return;

		// A local copy of the reference means listeners added or removed during notification do
		// not change the current loop.
		IGraphLayoutApplicationListener[] currentListeners = listeners;
		for (int i = 0; i < currentListeners.length; i++) 
		{
			try 
			{
				currentListeners[i].graphLayoutApplied(event);
			} 
			catch (Exception e) 
			{
				// A failing listener is logged, and the remaining listeners are still notified.
				Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.LAYOUT_APPLICATION_FAILURE, LayoutControlSectionsMessages.AbstractGraphLayoutControlPropertySection_LayoutConfigurationApplicationErrorMessage, e);
			}
		}
	}

	// ***************************************************************************
	// GUI LIFECYCLE
	// ***************************************************************************

	@Override
	public void dispose() 
	{
		// Parameter listening stops first, while the layout source can still be reached, and all
		// tracked images are disposed before the superclass is disposed.
		stopListenToGraphLayoutParameterChanges();
		removeAllGraphLayoutApplicationListeners();
		releaseImages();

		super.dispose();
	}

	private void releaseImages() 
	{
		for (Image image : getDisplayedImages()) 
		{
			image.dispose();
		}

		// Clearing after the loop keeps the set from being changed while it is iterated.
		getDisplayedImages().clear();
	}

	private void releaseImages(TreeItem item) 
	{
		// Children are released before their parent's own image, covering the whole subtree.
		if (item.getItemCount() > 0) 
		{
			for (TreeItem child : item.getItems()) 
			{
				releaseImages(child);
			}
		}

		if (item.getImage() != null) 
		{
			releaseImage(item.getImage());
		}
	}

	private void releaseImages(Tree tree) 
	{
		for (TreeItem item : tree.getItems()) 
		{
			releaseImages(item);
		}
	}

	private void releaseImage(Image image) 
	{
		// Removing the image from the set before disposing it keeps releaseImages from disposing
		// it again at dispose time.
		getDisplayedImages().remove(image);
		image.dispose();
	}

	private Image createImage(ImageDescriptor descriptor) 
	{
		assert descriptor != null : "The image descriptor must not be null."; //$NON-NLS-1$

		// The explicit check still rejects a null descriptor when assertions are turned off.
		if (descriptor == null) 
		{
			throw new IllegalArgumentException(LayoutControlSectionsMessages.AbstractGraphLayoutControlPropertySection_NoImageDescriptorErrorMessage);
		}

		Image image = descriptor.createImage();
		// Every created image is tracked, so those never passed to releaseImage are freed by
		// dispose.
		getDisplayedImages().add(image);

		return image;
	}

	// **************************************************************************
	// PARAMETER EVENT HANDLING
	// **************************************************************************

	private void startListenToGraphLayoutParameterChanges() 
	{
		// Registration happens only when the source has a layout; a source without one is simply
		// not listened to.
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource != null && getGraphLayout(layoutSource) != null) 
		{
			getGraphLayout(layoutSource).addGraphLayoutParameterEventListener(this);
		}
	}

	private void stopListenToGraphLayoutParameterChanges() 
	{
		ILayoutSource layoutSource = getLayoutSource();
		if (layoutSource != null && getGraphLayout(layoutSource) != null) 
		{
			getGraphLayout(layoutSource).removeGraphLayoutParameterEventListener(this);
		}
	}

	// ***************************************************************************
	// LAYOUT EVENT HANDLING
	// ***************************************************************************

	@Override
	public void layoutChanged(LayoutChangeEvent event) 
	{
		// The listener moves from the layout in use before the change to the one in use after it.
		stopListenToGraphLayoutParameterChanges();
	    super.layoutChanged(event);
		startListenToGraphLayoutParameterChanges();
	}

	// ***************************************************************************
	// GUI CHANGING
	// ***************************************************************************

	@Override
	public void update() 
	{
	    super.update();

		assert getTree() != null : "The tree must not be null."; //$NON-NLS-1$

		// Highlighting runs after the superclass update, so it reflects the source's current
		// layout; the tree is then repainted.
		highlight();
		getTree().update();
	}

	// ***************************************************************************
	// PARAMETER ACTION
	// ***************************************************************************

	public void parametersUpToDate(GraphLayoutParameterEvent event) 
	{
		// With no filter, every parameter event triggers an update; otherwise only events the
		// filter selects do.
		if (getGraphLayoutParameterEventFilter() == null || getGraphLayoutParameterEventFilter().select(event)) 
		{
			update();
		}
	}

}
