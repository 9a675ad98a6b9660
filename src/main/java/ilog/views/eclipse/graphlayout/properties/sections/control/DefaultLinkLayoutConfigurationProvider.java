package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreviewConfiguration;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.FixedNodesGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.FixedNodesGraphFactory2;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.HierarchicalGraphFactory;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;
import ilog.views.eclipse.graphlayout.runtime.link.longlink.IlvLongLinkLayout;
import ilog.views.eclipse.graphlayout.runtime.link.shortlink.IlvShortLinkLayout;

/**
 * The default implementation of the link layout configurations provider.<br>
 * <br>
 * This class contains the definition of all implemented link layout
 * configurations.<br>
 * <br>
 * Subclasses should rather override
 * {@link #createLinkLayoutConfigurationFactory()} to create its own link layout
 * configuration factory if it needs to change definitions of link layout
 * configurations or add its new ones.
 */
public class DefaultLinkLayoutConfigurationProvider
        extends ContextualGraphLayoutConfigurationProvider {

  /**
   * Constant used to represent "None" configuration when it is provided as
   * values for link layout configurations.
   */
  protected static final int LINK_LAYOUT_NONE = 0;

  /**
   * Constant used to represent the generic configuration for the hierarchical
   * link layout ("Hierarchical" layout algorithm whose flow direction and
   * global link style match none of the sub-configurations).
   */
  protected static final int LINK_LAYOUT_HIERARCHICAL = 1;

  /**
   * Constant used to represent a sub-configuration for the hierarchical link
   * layout ("Hierarchical" layout algorithm where flow direction is
   * left-to-right and global link style is Polyline).
   */
  protected static final int LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE =
          2;

  /**
   * Constant used to represent a sub-configuration for the hierarchical link
   * layout ("Hierarchical" layout algorithm where flow direction is
   * left-to-right and global link style is Orthogonal).
   */
  protected static final int LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL =
          3;

  /**
   * Constant used to represent a sub-configuration for the hierarchical link
   * layout ("Hierarchical" layout algorithm where flow direction is
   * top-to-bottom and global link style is Polyline).
   */
  protected static final int LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE =
          4;

  /**
   * Constant used to represent a sub-configuration for the hierarchical link
   * layout ("Hierarchical" layout algorithm where flow direction is
   * top-to-bottom and global link style is Orthogonal).
   */
  protected static final int LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL =
          5;

  /**
   * Constant used to represent the generic short link layout configuration
   * ("Short Link" layout whose global link style is neither Orthogonal nor
   * Direct).
   */
  protected static final int LINK_LAYOUT_SHORT = 6;

  /**
   * Constant used to represent a sub-configuration for the short-link link
   * layout ("Short Link" layout with Orthogonal link style).
   */
  protected static final int LINK_LAYOUT_SHORT_ORTHOGONAL = 60;

  /**
   * Constant used to represent a sub-configuration for the short-link link
   * layout ("Short Link" layout with Direct global link style).
   */
  protected static final int LINK_LAYOUT_SHORT_DIRECT = 61;

  /**
   * Constant used to represent the generic long link layout configuration
   * ("Long Link" layout).
   */
  protected static final int LINK_LAYOUT_LONG = 7;

  /**
   * The actual link layout configuration factory.
   */
  private LinkLayoutConfigurationFactory configurationFactory;

  /**
   * Creates the factory for link layout configurations.
   * 
   * @return The {@link LinkLayoutConfigurationFactory}.
   */
  protected LinkLayoutConfigurationFactory createLinkLayoutConfigurationFactory() {
    // Called on every createConfigurations run. An override may return null; createConfigurations
    // then logs an error and adds no configuration at all. Returning a subclass of
    // LinkLayoutConfigurationFactory is how a provider changes or adds definitions.
    return new LinkLayoutConfigurationFactory();
  }

  /**
   * Returns the current link layout configurations factory.
   * 
   * @return The link layout configurations factory.
   */
  protected LinkLayoutConfigurationFactory getLinkLayoutConfigurationFactory() {
    // Null until createConfigurations has run. It stays null if
    // createLinkLayoutConfigurationFactory returned null.
    return configurationFactory;
  }

  /**
   * Sets the link layout configurations factory for this provider.
   * 
   * @param factory
   *          The link layout configurations factory.
   */
  private void setLinkLayoutConfigurationFactory(
          LinkLayoutConfigurationFactory factory) {
    // Only createConfigurations sets the factory. Subclasses supply theirs through
    // createLinkLayoutConfigurationFactory instead.
    configurationFactory = factory;
  }

  @Override
  protected IlvGraphLayout createAndConfigureLayoutForPreview(
          IlvGraphLayout layout) {
    IlvGraphLayout configuredLayout = super
            .createAndConfigureLayoutForPreview(layout);
    // This runs for the preview layout of every configuration the factory builds.
    // createHierarchicalLayout turns incremental mode on, and here it is turned off on the
    // hierarchical layout that the superclass returns for the preview. Other layout classes are
    // returned as the superclass configured them.
    if (configuredLayout instanceof IlvHierarchicalLayout) {
      ((IlvHierarchicalLayout) configuredLayout).setIncrementalMode(false);
    }

    return configuredLayout;
  }

  @Override
  protected void createConfigurations() {
    // A fresh factory is created on each call and replaces any earlier one. All configurations
    // built below share its graph factories.
    setLinkLayoutConfigurationFactory(createLinkLayoutConfigurationFactory());
    // Without a factory nothing is registered, not even the "None" entry. The error is logged
    // under NO_CONFIGURATION_FACTORY_ERROR and the method returns.
    if (getLinkLayoutConfigurationFactory() == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.NO_CONFIGURATION_FACTORY_ERROR,
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_NoFactoryErrorMessage);
      return;
    }

    // Add "None" configuration
    addGraphLayoutConfiguration(
            getLinkLayoutConfigurationFactory().createNoneConfiguration());

    // Add hierarchical layout configuration
    GraphLayoutConfiguration hierarchicalLayoutConfiguration =
            getLinkLayoutConfigurationFactory()
                    .createHierarchicalConfiguration();
    // If a subclass factory returns null for the parent, the hierarchical entry and all four of
    // its children are left out. The children are attached to the parent and are never added to
    // the main list themselves.
    if (hierarchicalLayoutConfiguration != null) {
      hierarchicalLayoutConfiguration.addChildConfiguration(
              getLinkLayoutConfigurationFactory()
                      .createHierarchicalLeftToRightPolylineConfiguration());
      hierarchicalLayoutConfiguration.addChildConfiguration(
              getLinkLayoutConfigurationFactory()
                      .createHierarchicalLeftToRightOrthogonalConfiguration());
      hierarchicalLayoutConfiguration.addChildConfiguration(
              getLinkLayoutConfigurationFactory()
                      .createHierarchicalTopToBottomPolylineConfiguration());
      hierarchicalLayoutConfiguration.addChildConfiguration(
              getLinkLayoutConfigurationFactory()
                      .createHierarchicalTopToBottomOrthogonalConfiguration());
      // Add to main configuration list
      addGraphLayoutConfiguration(hierarchicalLayoutConfiguration);
    }

    // Add short link layout configuration
    GraphLayoutConfiguration shortLinkLayoutConfiguration =
            getLinkLayoutConfigurationFactory()
                    .createShortLinkLayoutConfiguration();
    if (shortLinkLayoutConfiguration != null) {
      // Same nesting as the hierarchical entry: the orthogonal and direct variants are reached
      // only as children of the generic short link configuration.
      shortLinkLayoutConfiguration.addChildConfiguration(
              getLinkLayoutConfigurationFactory()
                      .createShortLinkOrthogonalLayoutConfiguration());
      shortLinkLayoutConfiguration.addChildConfiguration(
              getLinkLayoutConfigurationFactory()
                      .createShortLinkDirectLayoutConfiguration());
    }
    // Add to main configuration list
    addGraphLayoutConfiguration(shortLinkLayoutConfiguration);

    // Add long link layout configuration
    addGraphLayoutConfiguration(
            getLinkLayoutConfigurationFactory().createLongLinkLayoutConfiguration());
  }

  /**
   * Maps a layout back to the ID of the configuration it matches, so every ID returned here must
   * equal the one passed to a GraphLayoutConfiguration constructor in the factory. A null layout
   * maps to the "None" configuration. The int constants are returned boxed as Integer.
   */
  public Object getConfigurationID(IlvGraphLayout layoutToEdit) {
    if (layoutToEdit == null) {
      return LINK_LAYOUT_NONE;
    }
    if (layoutToEdit instanceof IlvHierarchicalLayout) {
      IlvHierarchicalLayout hierarchical = (IlvHierarchicalLayout) layoutToEdit;
      // Flow direction 2 is left-to-right, 8 is top-to-bottom; link style 3 is
      // polyline, 2 is orthogonal
      if (hierarchical.getFlowDirection() == 2
              && hierarchical.getGlobalLinkStyle() == 3) {
        return LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE;
      }
      if (hierarchical.getFlowDirection() == 2
              && hierarchical.getGlobalLinkStyle() == 2) {
        return LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL;
      }
      if (hierarchical.getFlowDirection() == 8
              && hierarchical.getGlobalLinkStyle() == 3) {
        return LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE;
      }
      if (hierarchical.getFlowDirection() == 8
              && hierarchical.getGlobalLinkStyle() == 2) {
        return LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL;
      }
      // Reached for any hierarchical layout whose flow direction and link style match none of the
      // four sub-configurations. An example is flow direction 2 with a link style other than 2 or
      // 3.
      return LINK_LAYOUT_HIERARCHICAL;
    } else if (layoutToEdit instanceof IlvShortLinkLayout) {
      IlvShortLinkLayout shortLinkLayout = (IlvShortLinkLayout) layoutToEdit;
      // Link style 4 is direct, 2 is orthogonal
      if (shortLinkLayout.getGlobalLinkStyle() == 4) {
        return LINK_LAYOUT_SHORT_DIRECT;
      }
      if (shortLinkLayout.getGlobalLinkStyle() == 2) {
        return LINK_LAYOUT_SHORT_ORTHOGONAL;
      }
      return LINK_LAYOUT_SHORT;
    } else if (layoutToEdit instanceof IlvLongLinkLayout) {
      // The long link layout has no sub-configurations, so none of its settings are inspected.
      return LINK_LAYOUT_LONG;
    }
    // A layout of any other class matches no configuration.
    return null;
  }

  /**
   * This class is used to create the configuration for all available link
   * layouts.<br>
   * All link layouts are configured with "auto layout" mode.
   */
  protected class LinkLayoutConfigurationFactory {

    /**
     * The graph factory used to generate samples for hierarchical layouts.
     */
    private IGraphFactory hierarchicalGraphFactory;

    /**
     * The graph factory used to generate samples for long link layouts.
     */
    private IGraphFactory fixedNodesGraphFactory;

    /**
     * The graph factory used to generate samples for short link layouts.
     */
    private IGraphFactory fixedNodesGraphFactory2;

    /**
     * Creates a new link layout configurations factory.
     */
    public LinkLayoutConfigurationFactory() {
      // The three graph factories are created once per factory and shared. All five hierarchical
      // configurations use one HierarchicalGraphFactory, the three short link configurations use
      // FixedNodesGraphFactory2, and the long link configuration uses FixedNodesGraphFactory.
      hierarchicalGraphFactory = new HierarchicalGraphFactory();
      fixedNodesGraphFactory = new FixedNodesGraphFactory();
      fixedNodesGraphFactory2 = new FixedNodesGraphFactory2();
    }

    /**
     * Returns the graph factory used to generate samples for hierarchical
     * layouts.
     * 
     * @return The graph factory used to generate samples for hierarchical
     *         layouts.
     */
    public IGraphFactory getHierarchicalGraphFactory() {
      return hierarchicalGraphFactory;
    }

    /**
     * Returns the graph factory used to generate samples with fixed locations
     * for several layouts.
     * 
     * @return The graph factory used to generate samples with fixed locations.
     */
    public IGraphFactory getFixedNodesGraphFactory() {
      return fixedNodesGraphFactory;
    }

    /**
     * Returns the graph factory used to generate samples with fixed locations
     * for several layouts.
     * 
     * @return The graph factory used to generate samples with fixed locations.
     */
    public IGraphFactory getFixedNodesGraphFactory2() {
      return fixedNodesGraphFactory2;
    }

    /**
     * Creates the IlvShortLinkLayout to configure in property page section.
     * 
     * @return The IlvShortLinkLayout to edit.
     */
    protected IlvShortLinkLayout createShortLinkLayout() {
      // createAndConfigureLayout belongs to the enclosing provider, so a provider subclass
      // overriding it affects every layout built here. Auto layout is switched on after that call,
      // so it is on whatever the provider configured.
      IlvShortLinkLayout layout = createAndConfigureLayout(
              IlvShortLinkLayout.class);
      layout.setAutoLayout(true);
      return layout;
    }

    /**
     * Creates the IlvShortLinkLayout with orthogonal link style to configure in
     * property page section.
     * 
     * @return The IlvShortLinkLayout to edit.
     */
    protected IlvShortLinkLayout createShortLinkOrthgonalLayout() {
      // Starts from createShortLinkLayout, so auto layout stays on. Style 2 is the value
      // getConfigurationID tests for LINK_LAYOUT_SHORT_ORTHOGONAL.
      IlvShortLinkLayout layout = createShortLinkLayout();
      layout.setGlobalLinkStyle(2);
      return layout;
    }
    
    /**
     * Creates the IlvShortLinkLayout with direct link style to configure in
     * property page section.
     * 
     * @return The IlvShortLinkLayout to edit.
     */
    protected IlvShortLinkLayout createShortLinkDirectLayout() {
      // Style 4 is what getConfigurationID recognizes as LINK_LAYOUT_SHORT_DIRECT. If one changes
      // without the other, this layout maps to the generic short link ID when edited.
      IlvShortLinkLayout layout = createShortLinkLayout();
      layout.setGlobalLinkStyle(4);
      return layout;
    }

    /**
     * Creates the IlvLongLinkLayout to configure in property page section.
     * 
     * @return The IlvLongLinkLayout to edit.
     */
    protected IlvLongLinkLayout createLongLinkLayout() {
      IlvLongLinkLayout layout = createAndConfigureLayout(
              IlvLongLinkLayout.class);
      layout.setAutoLayout(true);
      return layout;
    }

    /**
     * Creates the IlvHierarchicalLayout to configure in property page section.
     * 
     * @return The IlvHierarchicalLayout to edit.
     */
    protected IlvHierarchicalLayout createHierarchicalLayout() {
      IlvHierarchicalLayout layout = createAndConfigureLayout(
              IlvHierarchicalLayout.class);
      // The four left-to-right and top-to-bottom variants start from this layout. The incremental
      // mode, node movement mode 3 and auto layout set here therefore apply to all of them.
      layout.setIncrementalMode(true);
      layout.setGlobalIncrementalNodeMovementMode(3);
      layout.setAutoLayout(true);
      return layout;
    }

    /**
     * Creates the left-to-right polyline IlvHierarchicalLayout to configure in
     * property page section.
     * 
     * @return The IlvHierarchicalLayout to edit.
     */
    protected IlvHierarchicalLayout createHierarchicalLeftToRightPolylineLayout() {
      IlvHierarchicalLayout layout = createHierarchicalLayout();
      // Direction 2 with style 3 must match the first test in getConfigurationID, or this layout
      // will not be recognized as its own configuration when edited.
      layout.setFlowDirection(2);
      layout.setGlobalLinkStyle(3);
      return layout;
    }

    /**
     * Creates the left-to-right orthogonal IlvHierarchicalLayout to configure
     * in property page section.
     * 
     * @return The IlvHierarchicalLayout to edit.
     */
    protected IlvHierarchicalLayout createHierarchicalLeftToRightOrthogonalLayout() {
      IlvHierarchicalLayout layout = createHierarchicalLayout();
      // Direction 2 with style 2 pairs with LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL in
      // getConfigurationID.
      layout.setFlowDirection(2);
      layout.setGlobalLinkStyle(2);
      return layout;
    }

    /**
     * Creates the top-to-bottom polyline IlvHierarchicalLayout to configure in
     * property page section.
     * 
     * @return The IlvHierarchicalLayout to edit.
     */
    protected IlvHierarchicalLayout createHierarchicalTopToBottomPolylineLayout() {
      IlvHierarchicalLayout layout = createHierarchicalLayout();
      // Direction 8 with style 3 pairs with LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE in
      // getConfigurationID.
      layout.setFlowDirection(8);
      layout.setGlobalLinkStyle(3);
      return layout;
    }

    /**
     * Creates the top-to-bottom orthogonal IlvHierarchicalLayout to configure
     * in property page section.
     * 
     * @return The IlvHierarchicalLayout to edit.
     */
    protected IlvHierarchicalLayout createHierarchicalTopToBottomOrthogonalLayout() {
      IlvHierarchicalLayout layout = createHierarchicalLayout();
      // Direction 8 with style 2 pairs with LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL in
      // getConfigurationID.
      layout.setFlowDirection(8);
      layout.setGlobalLinkStyle(2);
      return layout;
    }

    /**
     * Creates the configuration corresponding to a "none" link layout.
     * 
     * @return The configuration corresponding to a "None" link layout.
     */
    public GraphLayoutConfiguration createNoneConfiguration() {
      // The "None" entry has no reference layout, preview or image. getConfigurationID maps a null
      // layout to its ID.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_NONE);
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_NoLinkLayoutLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_NoLinkLayoutDescription);
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Hierarchical" link layout.
     * 
     * @return The configuration corresponding to a "Hierarchical" link layout.
     */
    public GraphLayoutConfiguration createHierarchicalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_HIERARCHICAL);

      // The same layout is set as the reference and handed to createAndConfigureLayoutForPreview.
      // The preview configuration reuses the configuration's own ID, a pattern every configuration
      // below repeats.
      IlvHierarchicalLayout layout = createHierarchicalLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_HIERARCHICAL, // ID
              getHierarchicalGraphFactory(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout
      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Hierarchical" link layout
     * with layout direction left-to-right and polyline mode.
     * 
     * @return The configuration corresponding to a "Hierarchical" link layout
     *         with layout direction left-to-right and polyline mode.
     */
    public GraphLayoutConfiguration createHierarchicalLeftToRightPolylineConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE);

      IlvHierarchicalLayout layout = createHierarchicalLeftToRightPolylineLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE, // ID
              getHierarchicalGraphFactory(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout

      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Hierarchical" link layout
     * with layout direction left-to-right and orthogonal mode.
     * 
     * @return The configuration corresponding to a "Hierarchical" link layout
     *         with layout direction left-to-right and orthogonal mode.
     */
    public GraphLayoutConfiguration createHierarchicalLeftToRightOrthogonalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL);

      IlvHierarchicalLayout layout = createHierarchicalLeftToRightOrthogonalLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL, // ID
              getHierarchicalGraphFactory(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout

      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Hierarchical" link layout
     * with layout direction top-to-bottom and polyline mode.
     * 
     * @return The configuration corresponding to a "Hierarchical" link layout
     *         with layout direction top-to-bottom and polyline mode.
     */
    public GraphLayoutConfiguration createHierarchicalTopToBottomPolylineConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE);

      IlvHierarchicalLayout layout = createHierarchicalTopToBottomPolylineLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE, // ID
              getHierarchicalGraphFactory(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout

      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Hierarchical" link layout
     * with layout direction top-to-bottom and orthogonal mode.
     * 
     * @return The configuration corresponding to a "Hierarchical" link layout
     *         with layout direction top-to-bottom and orthogonal mode.
     */
    public GraphLayoutConfiguration createHierarchicalTopToBottomOrthogonalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL);

      IlvHierarchicalLayout layout = createHierarchicalTopToBottomOrthogonalLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL, // ID
              getHierarchicalGraphFactory(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout

      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Short Link" link layout.
     * 
     * @return The configuration corresponding to a "Short Link" link layout.
     */
    public GraphLayoutConfiguration createShortLinkLayoutConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_SHORT);

      // The short link previews use FixedNodesGraphFactory2, shared by all three short link
      // configurations, rather than the hierarchical sample graph.
      IlvShortLinkLayout layout = createShortLinkLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_SHORT, // ID
              getFixedNodesGraphFactory2(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout
      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkLayoutLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkLayoutDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkLayoutIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Short Link" link layout with
     * Orthogonal global link style.
     * 
     * @return The configuration corresponding to a "Short Link" link layout with
     *         Orthogonal global link style.
     */
    public GraphLayoutConfiguration createShortLinkOrthogonalLayoutConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_SHORT_ORTHOGONAL);

      IlvShortLinkLayout layout = createShortLinkOrthgonalLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_SHORT_ORTHOGONAL, // ID
              getFixedNodesGraphFactory2(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout
      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkOrthogonalLayoutLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkOrthogonalLayoutDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkOrthogonalLayoutIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Short Link" link layout with
     * 'Direct' global link style.
     * 
     * @return The configuration corresponding to a "Short Link" link layout with
     *         'Direct' global link style.
     */
    public GraphLayoutConfiguration createShortLinkDirectLayoutConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_SHORT_DIRECT);

      IlvShortLinkLayout layout = createShortLinkDirectLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_SHORT_DIRECT, // ID
              getFixedNodesGraphFactory2(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout
      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkDirectLayoutLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkDirectLayoutDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_ShortLinkDirectLayoutIcon));
      return configuration;
    }

    /**
     * Creates the configuration corresponding to a "Long Link" link layout.
     * 
     * @return The configuration corresponding to a "Long Link" link layout.
     */
    public GraphLayoutConfiguration createLongLinkLayoutConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(
              LINK_LAYOUT_LONG);

      // This is the only configuration whose preview uses getFixedNodesGraphFactory().
      IlvLongLinkLayout layout = createLongLinkLayout();
      configuration.setReferenceGraphLayout(layout);

      // Configure the preview with the accurate settings
      configuration.setPreviewConfiguration(new GraphLayoutPreviewConfiguration(
              LINK_LAYOUT_LONG, // ID
              getFixedNodesGraphFactory(), // Graph factory
              createAndConfigureLayoutForPreview(layout))); // Preview layout
      // Other resources
      configuration.setLabel(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_LongLinkLayoutLabel);
      configuration.setDescription(
              LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_LongLinkLayoutDescription);
      configuration
              .setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(
                      LayoutControlSectionsMessages.DefaultLinkLayoutConfigurationProvider_LongLinkLayoutIcon));
      return configuration;
    }
  }

}
