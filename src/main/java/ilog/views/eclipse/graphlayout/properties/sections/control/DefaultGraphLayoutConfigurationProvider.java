package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.GraphLayoutPreviewConfiguration;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.GridGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.HierarchicalGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.RandomGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.TreeBalloonGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.TreeGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.TreeRadialGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.TreeTipOverGraphFactory;
import ilog.views.eclipse.graphlayout.properties.preview.model.factories.UniformLengthEdgesGraphFactory;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;
import ilog.views.eclipse.graphlayout.runtime.grid.IlvGridLayout;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;
import ilog.views.eclipse.graphlayout.runtime.random.IlvRandomLayout;
import ilog.views.eclipse.graphlayout.runtime.tree.IlvTreeLayout;
import ilog.views.eclipse.graphlayout.runtime.uniformlengthedges.IlvUniformLengthEdgesLayout;

import org.eclipse.gef.EditPartViewer;

/**
 * This configuration provider loads the static default configurations iteratively.
 * 
 */
public class DefaultGraphLayoutConfigurationProvider extends ContextualGraphLayoutConfigurationProvider {

  /**
   * Default indicator, whether a configuration providing the random layout is created/added or not.
   */
  protected static final boolean DEFAULT_PROVIDE_RANDOM_LAYOUT = false;
  
  /**
   * Graph layout configuration id "none".
   */
  protected static final int GRAPH_LAYOUT_NONE = 0;
  
  /**
   * Graph layout configuration id "force directed".
   */
  protected static final int GRAPH_LAYOUT_FORCE_DIRECTED = 1;
  
  /**
   * Graph layout configuration id "grid".
   */
  protected static final int GRAPH_LAYOUT_GRID = 2;
  
  /**
   * Graph layout configuration id "hierarchical".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL = 3;
  
  /**
   * Graph layout configuration id "hierarchical left to right polyline".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE = 4;
  
  /**
   * Graph layout configuration id "hierarchical left to right orthogonal".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL = 5;
  
  /**
   * Graph layout configuration id "hierarchical left to right straight".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_STRAIGHT = 6;
  
  /**
   * Graph layout configuration id "hierarchical top to bottom polyline".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE = 7;
  
  /**
   * Graph layout configuration id "hierarchical top to bottom orthogonal".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL = 8;
  
  /**
   * Graph layout configuration id "hierarchical top to bottom straight".
   */
  protected static final int GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_STRAIGHT = 9;
  
  /**
   * Graph layout configuration id "random".
   */
  protected static final int GRAPH_LAYOUT_RANDOM = 10;
  
  /**
   * Graph layout configuration id "tree".
   */
  protected static final int GRAPH_LAYOUT_TREE = 11;
  
  /**
   * Graph layout configuration id "tree left to right straight".
   */
  protected static final int GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_STRAIGHT = 12;
  
  /**
   * Graph layout configuration id "tree left to right orthogonal".
   */
  protected static final int GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_ORTHOGONAL = 13;
  
  /**
   * Graph layout configuration id "tree radial".
   */
  protected static final int GRAPH_LAYOUT_TREE_RADIAL = 14;
  
  /**
   * Graph layout configuration id "tree tip over".
   */
  protected static final int GRAPH_LAYOUT_TREE_TIP_OVER = 15;
  
  /**
   * Graph layout configuration id "tree top to bottom straight".
   */
  protected static final int GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_STRAIGHT = 16;
  
  /**
   * Graph layout configuration id "tree top to bottom orthogonal".
   */
  protected static final int GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_ORTHOGONAL = 17;
  
  /**
   * Graph layout configuration id "tree balloon".
   */
  protected static final int GRAPH_LAYOUT_TREE_BALLOON = 18;
  
  /**
   * The factory to create the single graph layout configurations.
   */
  private GraphLayoutConfigurationFactory configurationFactory;
  
  /**
   * Indicator, whether a configuration providing the random layout is created/added or not.
   */
  private boolean provideRandomLayout = DEFAULT_PROVIDE_RANDOM_LAYOUT;

  /**
   * Default constructor.
   */
  public DefaultGraphLayoutConfigurationProvider() {
    // The default constructor delegates to the other one, so the flag is assigned in one place
    // only. The default value false leaves the random layout out.
    this(DEFAULT_PROVIDE_RANDOM_LAYOUT);
  }
  
  /**
   * Constructor.
   * @param provideRandomLayout Indicator, whether a configuration providing the random layout shall be created/added or not.
   */
  public DefaultGraphLayoutConfigurationProvider(boolean provideRandomLayout) {
    // This flag is read only by createConfigurations, through isProvideRandomLayout.
    this.provideRandomLayout = provideRandomLayout;
  }
  
  /**
   * Returns, whether the random layout is provided or not.
   * @return <code>true</code> if the random layout is provided, otherwise <code>false</code>.
   */
  public boolean isProvideRandomLayout() {
    return provideRandomLayout;
  }
  
  /**
   * This method creates the factory instance for the graph layout configurations. The factory must be stored as internal state
   * and must not return <code>null</code>. This method is called internally and can be overriden.
   * @return A new created instance of the factory.
   * @see #getGraphLayoutConfigurationFactory()
   */
  protected GraphLayoutConfigurationFactory createGraphLayoutConfigurationFactory() {
    // Called once per createConfigurations call. GraphLayoutConfigurationFactory is an inner
    // class, so an override that returns a subclass of it needs this provider as the enclosing
    // instance.
    return new GraphLayoutConfigurationFactory();
  }
  
  /**
   * Returns the factory for the to be created graph layout configurations.
   * @return The factory for the graph layout configurations.
   * @see #createGraphLayoutConfigurationFactory()
   */
  protected GraphLayoutConfigurationFactory getGraphLayoutConfigurationFactory() {
    // Null before createConfigurations has run, and also after it ran when the created factory was
    // null.
    return configurationFactory;
  }
  
  /**
   * Defines the factory for the graph layout configurations.
   * @param configurationFactory The factory to be used for creating the graph layout configurations.
   */
  private void setGraphLayoutConfigurationFactory(GraphLayoutConfigurationFactory configurationFactory) {
    this.configurationFactory = configurationFactory;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void createConfigurations() {
    // A new factory is created and stored on every call. Until this method has run,
    // getGraphLayoutConfigurationFactory returns null.
    setGraphLayoutConfigurationFactory(createGraphLayoutConfigurationFactory());
    // An override of createGraphLayoutConfigurationFactory may still return null. Then an error is
    // logged and not a single configuration is added, not even "none".
    if(getGraphLayoutConfigurationFactory() == null) {
      Log.error(GraphLayoutPropertiesPlugin.getDefault(), GraphLayoutPropertiesStatusCodes.NO_CONFIGURATION_FACTORY_ERROR, 
                LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_NoFactoryErrorMessage);
      return;
    }
  
    // Create configurations for "none" layout.
    addGraphLayoutConfiguration(getGraphLayoutConfigurationFactory().createNoneConfiguration());

    // Create configurations for "force directed" layout.
    addGraphLayoutConfiguration(getGraphLayoutConfigurationFactory().createForceDirectedConfiguration());

    // Create configurations for "grid" layout.
    addGraphLayoutConfiguration(getGraphLayoutConfigurationFactory().createGridConfiguration());

    // Create configurations for "hierarchical" layout.
    GraphLayoutConfiguration configuration = getGraphLayoutConfigurationFactory().createHierarchicalConfiguration();
    // If an override of createHierarchicalConfiguration returns null, the whole hierarchical group
    // is skipped, including its six children. All children are attached before the parent is
    // added, so the parent enters the provider already complete.
    if(configuration != null) {
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createHierarchicalLeftToRightPolylineConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createHierarchicalLeftToRightOrthogonalConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createHierarchicalLeftToRightStraightConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createHierarchicalTopToBottomPolylineConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createHierarchicalTopToBottomOrthogonalConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createHierarchicalTopToBottomStraightConfiguration());
      addGraphLayoutConfiguration(configuration);
    }

    // Create configurations for "random" layout, if explicitly desired.
    if(isProvideRandomLayout()) {
      // Depends only on the flag passed to the constructor. There is no setter, so the flag cannot
      // change between calls.
      addGraphLayoutConfiguration(getGraphLayoutConfigurationFactory().createRandomConfiguration());
    }
    
    // Create configurations for "tree" layout.
    configuration = getGraphLayoutConfigurationFactory().createTreeConfiguration();
    // The same null rule as for the hierarchical group applies. The children are attached in this
    // order, which is not the order of their numeric ids.
    if(configuration != null) {
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeLeftToRightStraightConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeLeftToRightOrthogonalConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeBalloonConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeRadialConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeTipOverConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeTopToBottomStraightConfiguration());
      configuration.addChildConfiguration(getGraphLayoutConfigurationFactory().createTreeTopToBottomOrthogonalConfiguration());
    addGraphLayoutConfiguration(configuration);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public Object getConfigurationID(IlvGraphLayout layout) {
    // A null layout maps to GRAPH_LAYOUT_NONE. This is distinct from the null returned at the end
    // for a layout of an unrecognized class. Ids are returned boxed as Integer and equal the
    // values passed to the GraphLayoutConfiguration constructors in the factory.
    if(layout == null) {
      return GRAPH_LAYOUT_NONE;
    }
    if(layout instanceof IlvUniformLengthEdgesLayout) {
      return GRAPH_LAYOUT_FORCE_DIRECTED;
    }
    if(layout instanceof IlvGridLayout) {
      return GRAPH_LAYOUT_GRID;
    }
    if(layout instanceof IlvHierarchicalLayout) {
      IlvHierarchicalLayout hierarchicalLayout = (IlvHierarchicalLayout) layout;
      // Each flow direction and link style pair tested here mirrors the values set by the matching
      // create...Layout method of the factory. For example, 2 and 3 come from
      // createHierarchicalLeftToRightPolylineLayout. If one side changes without the other, a
      // layout made by that method falls back to GRAPH_LAYOUT_HIERARCHICAL.
      if(hierarchicalLayout.getFlowDirection() == 2 &&
         hierarchicalLayout.getGlobalLinkStyle() == 3) {
        return GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE;
      }
      if(hierarchicalLayout.getFlowDirection() == 2 &&
         hierarchicalLayout.getGlobalLinkStyle() == 2) {
        return GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL;
      }
      if(hierarchicalLayout.getFlowDirection() == 2 &&
         hierarchicalLayout.getGlobalLinkStyle() == 1) {
        return GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_STRAIGHT;
      }
      if(hierarchicalLayout.getFlowDirection() == 8 &&
         hierarchicalLayout.getGlobalLinkStyle() == 3) {
        return GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE;
      }
      if(hierarchicalLayout.getFlowDirection() == 8 &&
         hierarchicalLayout.getGlobalLinkStyle() == 2) {
        return GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL;
      }
      if(hierarchicalLayout.getFlowDirection() == 8 &&
          hierarchicalLayout.getGlobalLinkStyle() == 1) {
        return GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_STRAIGHT;
      }

      // Any pair not listed above falls back to the parent id. createHierarchicalLayout sets
      // neither property, so the parent's own reference layout keeps whatever the fresh layout
      // holds. If that happens to equal one of the six pairs, it resolves to that child id instead
      // of this one.
      return GRAPH_LAYOUT_HIERARCHICAL;
    }
    if(layout instanceof IlvRandomLayout) {
      // Returned even when isProvideRandomLayout is false. In that case createConfigurations added
      // no configuration carrying this id.
      return GRAPH_LAYOUT_RANDOM;
    }
    if(layout instanceof IlvTreeLayout) {
      // The layout mode checks must stay ahead of the flow direction and link style checks below.
      // createTreeTipOverLayout also sets flow direction 8 and link style 2, the same pair that
      // createTreeTopToBottomOrthogonalLayout sets. If the pair were tested first, a tip over
      // layout made by this factory would be reported as
      // GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_ORTHOGONAL.
      IlvTreeLayout treeLayout = (IlvTreeLayout) layout;
      // Radial layout modes.
      if(treeLayout.getLayoutMode() == 3 ||
         treeLayout.getLayoutMode() == 2) {
        // Both mode 3 and mode 2 map to radial, but createTreeRadialLayout only ever sets 2. A
        // layout whose mode was set to 3 elsewhere is still recognized here.
        return GRAPH_LAYOUT_TREE_RADIAL;
      }
      // Tip over layout modes.
      if(treeLayout.getLayoutMode() == 10 ||
         treeLayout.getLayoutMode() == 4 ||
         treeLayout.getLayoutMode() == 5 ||
         treeLayout.getLayoutMode() == 6) {
        // Four modes map to tip over, while createTreeTipOverLayout only sets mode 4. The other
        // three are recognized here but never produced by this factory.
        return GRAPH_LAYOUT_TREE_TIP_OVER;
      }
      // Balloon layout mode.
      if(treeLayout.getLayoutMode() == 7) {
        // Tested before the pairs, because createTreeBalloonLayout leaves flow direction and link
        // style as createTreeLayout left them, and those could match a pair.
        return GRAPH_LAYOUT_TREE_BALLOON;
      }
      // These four pairs are exactly the ones set by createTreeLeftToRightOrthogonalLayout,
      // createTreeLeftToRightStraightLayout, createTreeTopToBottomOrthogonalLayout and
      // createTreeTopToBottomStraightLayout. Edit them together.
      if(treeLayout.getFlowDirection() == 2 &&
         treeLayout.getGlobalLinkStyle() == 2) {
        return GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_ORTHOGONAL;
      }
      if(treeLayout.getFlowDirection() == 2 &&
         treeLayout.getGlobalLinkStyle() == 1) {
        return GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_STRAIGHT;
      }
      if(treeLayout.getFlowDirection() == 8 &&
         treeLayout.getGlobalLinkStyle() == 2) {
        return GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_ORTHOGONAL;
      }
      if(treeLayout.getFlowDirection() == 8 &&
          treeLayout.getGlobalLinkStyle() == 1) {
        return GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_STRAIGHT;
      }
      // A tree layout that matches no mode and none of the four pairs resolves to the parent id.
      // This includes the plain layout from createTreeLayout, unless its unchanged values already
      // match one of the tests above.
      return GRAPH_LAYOUT_TREE;
    }
    // Callers must tell this null apart from GRAPH_LAYOUT_NONE, which stands for a null layout.
    return null; // Signal unknown type.
  }
  
  /**
   * This class provides <code>GraphLayoutConfiguration</code> instances for the default layouts and their default parameters.
   */
  protected class GraphLayoutConfigurationFactory {
    
    /**
     * The graph factory for all layouts of the force directed type.
     */
    private IGraphFactory forceDirectedGraphFactory = new UniformLengthEdgesGraphFactory();
    /**
     * The graph factory for all layouts of the grid type.
     */
    private IGraphFactory gridGraphFactory = new GridGraphFactory();
    /**
     * The graph factory for all layouts of the hierarchical type.
     */
    private IGraphFactory hierarchicalGraphFactory = new HierarchicalGraphFactory();
    /**
     * The graph factory for all layouts of the random type.
     */
    private IGraphFactory randomGraphFactory = new RandomGraphFactory();
    /**
     * The graph factory for all layouts of the tree type.
     */
    private IGraphFactory treeGraphFactory = new TreeGraphFactory();
    /**
     * The graph factory for all layouts of the tree balloon type.
     */
    private IGraphFactory treeBalloonGraphFactory = new TreeBalloonGraphFactory();
    /**
     * The graph factory for all layouts of the tree radial type.
     */
    private IGraphFactory treeRadialGraphFactory = new TreeRadialGraphFactory();
    /**
     * The graph factory for all layouts of the tree tip over type.
     */
    private IGraphFactory treeTipOverGraphFactory = new TreeTipOverGraphFactory();
    
    /**
     * Default constructor, using default layout parameter settings and instances of <code>IGraphFactory</code> for
     * creating graphs to be layouted.
     */
    public GraphLayoutConfigurationFactory() {
      super();
    }
    
    /**
     * Returns the graph factory to be used for "force directed graphs".
     * @return The graph factory to be used for "force directed graphs".
     */
    public IGraphFactory getForceDirectedGraphFactory() {
      // Each graph factory is created once per GraphLayoutConfigurationFactory and shared by every
      // preview that uses it. For example, the parent hierarchical configuration and all six
      // hierarchical children pass the same hierarchicalGraphFactory instance.
      return forceDirectedGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "grid graphs".
     * @return The graph factory to be used for "grid graphs".
     */
    public IGraphFactory getGridGraphFactory() {
      return gridGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "hierarchical graphs".
     * @return The graph factory to be used for "hierarchical graphs".
     */
    public IGraphFactory getHierarchicalGraphFactory() {
      return hierarchicalGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "random graphs".
     * @return The graph factory to be used for "random graphs".
     */
    public IGraphFactory getRandomGraphFactory() {
      return randomGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "tree graphs" in general.
     * @return The graph factory to be used for "tree graphs".
     */
    public IGraphFactory getTreeGraphFactory() {
      // The tree parent and its four direction and link style children share this one factory.
      // Balloon, radial and tip over each use their own factory.
      return treeGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "tree/balloon graphs".
     * @return The graph factory to be used for "tree/balloon graphs".
     */
    public IGraphFactory getTreeBalloonGraphFactory() {
      return treeBalloonGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "tree/radial graphs".
     * @return The graph factory to be used for "tree/radial graphs".
     */
    public IGraphFactory getTreeRadialGraphFactory() {
      return treeRadialGraphFactory;
    }
    
    /**
     * Returns the graph factory to be used for "tree/tip over graphs".
     * @return The graph factory to be used for "tree/tip over graphs".
     */
    public IGraphFactory getTreeTipOverGraphFactory() {
      return treeTipOverGraphFactory;
    }
    
    /**
     * Creates the instance of the default force directed layout class, with default settings tuned for this graph layout properties view.
     * @return The default force directed layout instance.
     */
    protected IlvUniformLengthEdgesLayout createForceDirectedLayout() {
      // The assignment assumes createAndConfigureLayout returns an instance of the class it is
      // given. Otherwise it throws ClassCastException here, and the same holds for every
      // create...Layout method of this factory.
      IlvUniformLengthEdgesLayout resultLayout = createAndConfigureLayout(IlvUniformLengthEdgesLayout.class);
      // Both settings are applied after createAndConfigureLayout, so they win over anything it
      // assigned to the same properties.
      resultLayout.setLayoutMode(12);
      resultLayout.setRespectNodeSizes(true);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default grid layout class, with default settings tuned for this graph layout properties view.
     * @return The default grid layout instance.
     */
    protected IlvGridLayout createGridLayout() {
      IlvGridLayout resultLayout = createAndConfigureLayout(IlvGridLayout.class);
      // No (additional) default setting needed so far.
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view.
     * @return The default hierarchical layout instance.
     */
    protected IlvHierarchicalLayout createHierarchicalLayout() {
      IlvHierarchicalLayout resultLayout = createAndConfigureLayout(IlvHierarchicalLayout.class);
      // No (additional) default setting needed so far.
      return resultLayout;
    }

    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction.
     * This layout uses the polyline global link style.
     * @return The default hierarchical layout instance.
     * @see #createHierarchicalLayout()
     * @see #createHierarchicalLeftToRightOrthogonalLayout()
     * @see #createHierarchicalLeftToRightStraightLayout()
     */
    protected IlvHierarchicalLayout createHierarchicalLeftToRightPolylineLayout() {
      // Built on createHierarchicalLayout, so an override of that method also reaches all six
      // directional variants. Flow direction and link style are set afterwards and override
      // whatever it chose.
      IlvHierarchicalLayout resultLayout = createHierarchicalLayout();
      resultLayout.setFlowDirection(2);
      resultLayout.setGlobalLinkStyle(3);
      return resultLayout;
    }

    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction.
     * This layout uses the orthogonal global link style.
     * @return The default hierarchical layout instance.
     * @see #createHierarchicalLayout()
     * @see #createHierarchicalLeftToRightPolylineLayout()
     * @see #createHierarchicalLeftToRightStraightLayout()
     */
    protected IlvHierarchicalLayout createHierarchicalLeftToRightOrthogonalLayout() {
      IlvHierarchicalLayout resultLayout = createHierarchicalLayout();
      resultLayout.setFlowDirection(2);
      resultLayout.setGlobalLinkStyle(2);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction.
     * This layout uses the straight global link style.
     * @return The default hierarchical layout instance.
     * @see #createHierarchicalLayout()
     * @see #createHierarchicalLeftToRightPolylineLayout()
     * @see #createHierarchicalLeftToRightOrthogonalLayout()
     */
    protected IlvHierarchicalLayout createHierarchicalLeftToRightStraightLayout() {
      IlvHierarchicalLayout resultLayout = createHierarchicalLayout();
      resultLayout.setFlowDirection(2);
      resultLayout.setGlobalLinkStyle(1);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction.
     * This layout uses the polyline global link style.
     * @return The default hierarchical layout instance.
     * @see #createHierarchicalLayout()
     * @see #createHierarchicalTopToBottomStraightLayout() 
     * @see #createHierarchicalTopToBottomOrthogonalLayout() 
     */
    protected IlvHierarchicalLayout createHierarchicalTopToBottomPolylineLayout() {
      IlvHierarchicalLayout resultLayout = createHierarchicalLayout();
      // The flow direction 8 and the link style 3 set here must match the top to bottom polyline
      // test in getConfigurationID.
      resultLayout.setFlowDirection(8);
      resultLayout.setGlobalLinkStyle(3);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction.
     * This layout uses the orthogonal global link style.
     * @return The default hierarchical layout instance.
     * @see #createHierarchicalLayout()
     * @see #createHierarchicalTopToBottomStraightLayout()
     * @see #createHierarchicalTopToBottomPolylineLayout()
     */
    protected IlvHierarchicalLayout createHierarchicalTopToBottomOrthogonalLayout() {
      IlvHierarchicalLayout resultLayout = createHierarchicalLayout();
      resultLayout.setFlowDirection(8);
      resultLayout.setGlobalLinkStyle(2);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default hierarchical layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction.
     * This layout uses the straight global link style.
     * @return The default hierarchical layout instance.
     * @see #createHierarchicalLayout()
     * @see #createHierarchicalTopToBottomPolylineLayout()
     * @see #createHierarchicalTopToBottomOrthogonalLayout()
     */
    protected IlvHierarchicalLayout createHierarchicalTopToBottomStraightLayout() {
      IlvHierarchicalLayout resultLayout = createHierarchicalLayout();
      resultLayout.setFlowDirection(8);
      resultLayout.setGlobalLinkStyle(1);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default random layout class, with default settings tuned for this graph layout properties view.
     * @return The default random layout instance.
     */
    protected IlvRandomLayout createRandomLayout() {
      IlvRandomLayout resultLayout = createAndConfigureLayout(IlvRandomLayout.class);
      // No (additional) default setting needed so far.
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view.
     * @return The default tree layout instance.
     */
    protected IlvTreeLayout createTreeLayout() {
      IlvTreeLayout resultLayout = createAndConfigureLayout(IlvTreeLayout.class);
      // No (additional) default setting needed so far.
      return resultLayout;
    }

    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction and node link style.
     * This layout uses the orthogonal global link style.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeLeftToRightStraightLayout()
     */
    protected IlvTreeLayout createTreeLeftToRightOrthogonalLayout() {
      // Built on createTreeLayout, so an override of that method reaches every tree variant. The
      // values set afterwards must match the pairs tested in getConfigurationID.
      IlvTreeLayout resultLayout = createTreeLayout();
      resultLayout.setFlowDirection(2);
      resultLayout.setGlobalLinkStyle(2);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction and node link style.
     * This layout uses the straight global link style.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeLeftToRightOrthogonalLayout()
     */
    protected IlvTreeLayout createTreeLeftToRightStraightLayout() {
      IlvTreeLayout resultLayout = createTreeLayout();
      resultLayout.setFlowDirection(2);
      resultLayout.setGlobalLinkStyle(1);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction and node link style.
     * This layout uses the orthogonal global link style.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeTopToBottomStraightLayout()
     */
    protected IlvTreeLayout createTreeTopToBottomOrthogonalLayout() {
      IlvTreeLayout resultLayout = createTreeLayout();
      resultLayout.setFlowDirection(8);
      resultLayout.setGlobalLinkStyle(2);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout direction and node link style.
     * This layout uses the straight global link style.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeTopToBottomOrthogonalLayout()
     */
    protected IlvTreeLayout createTreeTopToBottomStraightLayout() {
      IlvTreeLayout resultLayout = createTreeLayout();
      resultLayout.setFlowDirection(8);
      resultLayout.setGlobalLinkStyle(1);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout mode.
     * This layout uses the balloon layout mode.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeRadialLayout()
     * @see #createTreeTipOverLayout()
     */
    protected IlvTreeLayout createTreeBalloonLayout() {
      IlvTreeLayout resultLayout = createTreeLayout();
      // Only the mode is set. Flow direction and link style stay as createTreeLayout leaves them,
      // which getConfigurationID tolerates because it tests mode 7 first.
      resultLayout.setLayoutMode(7);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout mode.
     * This layout uses the radial layout mode.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeBalloonLayout()
     * @see #createTreeTipOverLayout()
     */
    protected IlvTreeLayout createTreeRadialLayout() {
      IlvTreeLayout resultLayout = createTreeLayout();
      // Mode 2 is one of the two values getConfigurationID maps to GRAPH_LAYOUT_TREE_RADIAL.
      resultLayout.setLayoutMode(2);
      return resultLayout;
    }
    
    /**
     * Creates the instance of the default tree layout class, with default settings tuned for this graph layout properties view. This is mainly the default layout mode.
     * This layout uses the tip over layout mode.
     * @return The default tree layout instance.
     * @see #createTreeLayout()
     * @see #createTreeBalloonLayout()
     * @see #createTreeRadialLayout()
     */
    protected IlvTreeLayout createTreeTipOverLayout() {
      IlvTreeLayout resultLayout = createTreeLayout();
      // The flow direction and link style set here equal the top to bottom orthogonal pair. That
      // is why getConfigurationID tests the layout mode before any pair. Changing the mode here to
      // a value outside 10, 4, 5 and 6 would make this layout resolve to a different id.
      resultLayout.setLayoutMode(4);
      resultLayout.setFlowDirection(8);
      resultLayout.setGlobalAlignment(5);
      resultLayout.setGlobalLinkStyle(2);
      return resultLayout;
    }
    
    /**
     * Creates the "None" layout configuration instance.
     * @return The newly created "None" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createNoneConfiguration() {
      // This configuration has no reference layout, no preview and no image. It pairs with the
      // null layout case in getConfigurationID.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_NONE);
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_NoGraphLayoutLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_NoGraphLayoutDescription);
      return configuration;
    }

    /**
     * Creates the "Force Directed" layout configuration instance.
     * @return The newly created "Force Directed" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createForceDirectedConfiguration() {
      // The preview configuration gets the same id as the configuration itself, via
      // Integer.valueOf of the same constant. The same holds in every create...Configuration
      // method below.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_FORCE_DIRECTED);
      // A new layout instance is made on every call, so no two configurations share a reference
      // layout. The preview layout is derived from this instance after all its settings are in
      // place, so it inherits them.
      IlvUniformLengthEdgesLayout layout = createForceDirectedLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_FORCE_DIRECTED), 
                                            getForceDirectedGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_ForceDirectedGraphLayoutLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_ForceDirectedGraphLayoutDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_ForceDirectedGraphLayoutIcon));
      return configuration;
    }

    /**
     * Creates the "Grid" layout configuration instance.
     * @return The newly created "Grid" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createGridConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_GRID);
      // The grid reference layout has no extra settings. The grid offsets are computed per preview
      // in beforeLayout, from the nodes actually shown.
      IlvGridLayout layout = createGridLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Define a preview configuration which sets the horizontal and vertical grid offsets from the largest node size
      // and the grid layout margins before each preview layout.
      configuration.setPreviewConfiguration(
          new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_GRID), getGridGraphFactory(), createAndConfigureLayoutForPreview(layout)) {
              
              /**
               * {@inheritDoc}
               */
              @Override
              public void beforeLayout(IlvGraphLayout previewLayout, EditPartViewer previewLayoutViewer) {
                // super.beforeLayout runs first, so the offsets set below override anything it
                // assigns to them. The margins are read from the preview layout at this point.
                super.beforeLayout(previewLayout, previewLayoutViewer);
                // Assumes the preview layout handed in is a grid layout and the viewer contents
                // model is a GraphElement. Any other type makes the cast throw ClassCastException.
                IlvGridLayout gridLayout = (IlvGridLayout) previewLayout;
                GraphElement graph = (GraphElement) previewLayoutViewer.getContents().getModel();
                // Starting at zero means that with no nodes both offsets equal the margin sums
                // alone. It also means a negative width or height never lowers an offset below
                // those sums.
                float maxNodeWidth = 0.0F;
                float maxNodeHeight = 0.0F;
                // Each maximum is taken separately. The width and height may come from different
                // nodes, as in the example below.
                for(NodeElement node : graph.getNodes()) {
                  if(maxNodeWidth < node.getConstraint().width) {
                    maxNodeWidth = node.getConstraint().width;
                  }
                  if(maxNodeHeight < node.getConstraint().height) {
                    maxNodeHeight = node.getConstraint().height;
                  }
                }
                // Each grid cell must fit the widest node plus its margins. Example: nodes 40 by
                // 20 and 60 by 30, with 5 on every margin, give a horizontal offset of 60 + 5 + 5
                // = 70 and a vertical offset of 30 + 5 + 5 = 40.
                gridLayout.setHorizontalGridOffset(maxNodeWidth + gridLayout.getLeftMargin() + gridLayout.getRightMargin());
                gridLayout.setVerticalGridOffset(maxNodeHeight + gridLayout.getTopMargin() + gridLayout.getBottomMargin());
              }
              
            }
      );
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_GridLayoutLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_GridLayoutDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_GridLayoutIcon));
      return configuration;
    }

    /**
     * Creates the "Hierarchical" layout configuration instance.
     * @return The newly created "Hierarchical" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL);
      // This layout sets neither flow direction nor link style. Its id therefore depends on how
      // getConfigurationID treats the unchanged values.
      IlvHierarchicalLayout layout = createHierarchicalLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutIcon));
      return configuration;
    }

    /**
     * Creates the "Hierarchical Left to Right Polyline" layout configuration instance.
     * @return The newly created "Hierarchical Left to Right Polyline" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalLeftToRightPolylineConfiguration() {
      // All six hierarchical children use the shared hierarchical graph factory. Only the
      // reference layout and the id differ between them.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE);
      IlvHierarchicalLayout layout = createHierarchicalLeftToRightPolylineLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_POLYLINE), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightIcon));
      return configuration;
    }
    
    /**
     * Creates the "Hierarchical Left to Right Orthogonal" layout configuration instance.
     * @return The newly created "Hierarchical Left to Right Orthogonal" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalLeftToRightOrthogonalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL);
      IlvHierarchicalLayout layout = createHierarchicalLeftToRightOrthogonalLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_ORTHOGONAL), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightOrthogonalIcon));
      return configuration;
    }
    
    /**
     * Creates the "Hierarchical Left to Right Straight" layout configuration instance.
     * @return The newly created "Hierarchical Left to Right Straight" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalLeftToRightStraightConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_STRAIGHT);
      IlvHierarchicalLayout layout = createHierarchicalLeftToRightStraightLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL_LEFT_TO_RIGHT_STRAIGHT), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightStraightLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightStraightDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutLeftToRightStraightIcon));
      return configuration;
    }
    
    /**
     * Creates the "Hierarchical Top to Bottom Polyline" layout configuration instance.
     * @return The newly created "Hierarchical Top to Bottom Polyline" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalTopToBottomPolylineConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE);
      IlvHierarchicalLayout layout = createHierarchicalTopToBottomPolylineLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_POLYLINE), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomIcon));
      return configuration;
    }
    
    /**
     * Creates the "Hierarchical Top to Bottom Orthogonal" layout configuration instance.
     * @return The newly created "Hierarchical Top to Bottom Orthogonal" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalTopToBottomOrthogonalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL);
      IlvHierarchicalLayout layout = createHierarchicalTopToBottomOrthogonalLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_ORTHOGONAL), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomOrthogonalIcon));
      return configuration;
    }
    
    /**
     * Creates the "Hierarchical Top to Bottom Straight" layout configuration instance.
     * @return The newly created "Hierarchical Top to Bottom Straight" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createHierarchicalTopToBottomStraightConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_STRAIGHT);
      IlvHierarchicalLayout layout = createHierarchicalTopToBottomStraightLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_HIERARCHICAL_TOP_TO_BOTTOM_STRAIGHT), 
                                            getHierarchicalGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomStraightLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomStraightDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_HierarchicalLayoutTopToBottomStraightIcon));
      return configuration;
    }
    
    /**
     * Creates the "Random" layout configuration instance.
     * @return The newly created "Random" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createRandomConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_RANDOM);
      // Only reached through createConfigurations when the random flag is true. It can still be
      // called directly on the factory.
      IlvRandomLayout layout = createRandomLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_RANDOM), 
                                            getRandomGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_RandomLayoutLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_RandomLayoutDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_RandomLayoutIcon));
      return configuration;
    }
    
    /**
     * Creates the "Tree" layout configuration instance.
     * @return The newly created "Tree" layout configuration instance.
     *
     */
    public GraphLayoutConfiguration createTreeConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE);
      // The parent tree configuration uses the plain layout from createTreeLayout, with no
      // direction, link style or mode applied here.
      IlvTreeLayout layout = createTreeLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE), 
                                            getTreeGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutIcon));
      return configuration;
    }
    
    /**
     * Creates the "Tree Left to Right Straight" layout configuration instance which is based on the straight global link style.
     * @return The newly created "Tree Left to Right Straight" layout configuration instance which is based on the straight global link style.
     *
     */
    public GraphLayoutConfiguration createTreeLeftToRightStraightConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_STRAIGHT);
      IlvTreeLayout layout = createTreeLeftToRightStraightLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_STRAIGHT), 
                                            getTreeGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightIcon));
      return configuration;
    }
    
    /**
     * Creates the "Tree Left to Right Orthogonal" layout configuration instance which is based on the orthogonal global link style.
     * @return The newly created "Tree Left to Right Orthogonal" layout configuration instance which is based on the orthogonal global link style.
     *
     */
    public GraphLayoutConfiguration createTreeLeftToRightOrthogonalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_ORTHOGONAL);
      IlvTreeLayout layout = createTreeLeftToRightOrthogonalLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_LEFT_TO_RIGHT_ORTHOGONAL), 
                                            getTreeGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightOrthogonalLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightOrthogonalDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutLeftToRightOrthogonalIcon));
      return configuration;
    }
    
    /**
     * Creates the "Tree Balloon" layout configuration instance which is based on the balloon layout mode.
     * @return The newly created "Tree Balloon" layout configuration instance which is based on the balloon layout mode.
     *
     */
    public GraphLayoutConfiguration createTreeBalloonConfiguration() {
      // Uses the balloon graph factory rather than the shared tree graph factory, unlike the
      // direction and link style variants.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_BALLOON);
      IlvTreeLayout layout = createTreeBalloonLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_BALLOON), 
                                            getTreeBalloonGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutBalloonLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutBalloonDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutBalloonIcon));
      return configuration;
    }
    
    /**
     * Creates the "Tree Radial" layout configuration instance which is based on the radial layout mode.
     * @return The newly created "Tree Radial" layout configuration instance which is based on the radial layout mode.
     *
     */
    public GraphLayoutConfiguration createTreeRadialConfiguration() {
      // Uses its own radial graph factory. The preview layout comes from a layout whose mode is 2.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_RADIAL);
      IlvTreeLayout layout = createTreeRadialLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_RADIAL), 
                                            getTreeRadialGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutRadialLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutRadialDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutRadialIcon));
      return configuration;
    }
    
    /**
     * Creates the "Tree Tip Over" layout configuration instance which is based on the tip over layout mode.
     * @return The newly created "Tree Tip Over" layout configuration instance which is based on the tip over layout mode.
     *
     */
    public GraphLayoutConfiguration createTreeTipOverConfiguration() {
      // Uses its own tip over graph factory. The layout's flow direction and link style equal the
      // top to bottom orthogonal pair, but the mode keeps the ids apart.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_TIP_OVER);
      IlvTreeLayout layout = createTreeTipOverLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_TIP_OVER), 
                                            getTreeTipOverGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTipOverLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTipOverDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTipOverIcon));
      return configuration;
    }

    /**
     * Creates the "Tree Top to Bottom Straight" layout configuration instance which is based on the straight global link style.
     * @return The newly created "Tree Top to Bottom Straight" layout configuration instance which is based on the straight global link style.
     *
     */
    public GraphLayoutConfiguration createTreeTopToBottomStraightConfiguration() {
      // The flow direction 8 and link style 1 of this layout must stay matched with the last pair
      // tested in getConfigurationID.
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_STRAIGHT);
      IlvTreeLayout layout = createTreeTopToBottomStraightLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_STRAIGHT), 
                                            getTreeGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomIcon));
      return configuration;
    }

    /**
     * Creates the "Tree Top to Bottom Orthogonal" layout configuration instance which is based on the orthogonal global link style.
     * @return The newly created "Tree Top to Bottom Orthogonal" layout configuration instance which is based on the orthogonal global link style.
     *
     */
    public GraphLayoutConfiguration createTreeTopToBottomOrthogonalConfiguration() {
      GraphLayoutConfiguration configuration = new GraphLayoutConfiguration(GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_ORTHOGONAL);
      IlvTreeLayout layout = createTreeTopToBottomOrthogonalLayout();
      // Set the reference layout.
      configuration.setReferenceGraphLayout(layout);
      // Create the preview configuration for the preview layout viewer.
      configuration.setPreviewConfiguration(
        new GraphLayoutPreviewConfiguration(Integer.valueOf(GRAPH_LAYOUT_TREE_TOP_TO_BOTTOM_ORTHOGONAL), 
                                            getTreeGraphFactory(), 
                                            createAndConfigureLayoutForPreview(layout)));
      configuration.setLabel(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomOrthogonalLabel);
      configuration.setDescription(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomOrthogonalDescription);
      configuration.setImageDescriptor(GraphLayoutPropertiesPlugin.getImageDescriptor(LayoutControlSectionsMessages.DefaultGraphLayoutConfigurationProvider_TreeLayoutTopToBottomOrthogonalIcon));
      return configuration;
    }
    
  }
  
}
