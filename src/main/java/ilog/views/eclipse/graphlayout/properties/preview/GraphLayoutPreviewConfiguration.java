package ilog.views.eclipse.graphlayout.properties.preview;

import ilog.views.eclipse.graphlayout.properties.preview.model.IGraphFactory;
import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import org.eclipse.gef.EditPartViewer;

/**
 * Keeps all the information associated to the preview.
 * 
 */
public class GraphLayoutPreviewConfiguration {

    /** A unique identifier. */
    private Object id;

  /**
   * A graph layout used as root of the copies to use in the preview. The
   * layout in this field must not be used as effective layout because it will
   * not be attached to the preview model, so its's just a recipe to bake a
   * layout for the preview model.
   */
  private IlvGraphLayout graphLayout;

  /**
   * A graph factory used to create the model of the preview.
   */
  private IGraphFactory graphFactory;

  /**
   * Creates an object that keeps all the information for one the previews in
   * the page.
   * 
   * @param id
   *          A unique identifier. Cannot be <code>null</code>.
   */
  public GraphLayoutPreviewConfiguration(Object id) {
    // A configuration built this way has no factory and no layout, so setContents with it clears
    // the viewer.
    this(id, null, null);
  }

  /**
   * Creates an object that keeps all the information for one the previews in
   * the page.
   * 
   * @param id
   *          A unique identifier. Cannot be <code>null</code>.
   * @param graphFactory
   *          A graph topology factory. May be <code>null</code>.
   * @param graphLayout
   *          The graph layout used as reference. The reference layout must not
   *          be used directly by the page because it is not associated to the
   *          graph model that represents the preview model. May be
   *          <code>null</code>.
   */
  public GraphLayoutPreviewConfiguration(Object id, IGraphFactory graphFactory,
      IlvGraphLayout graphLayout) {
    // Only the id is required; a null factory or layout is stored as given.
    if (id == null) {
      throw new IllegalArgumentException(
          PreviewMessages.GraphLayoutPreviewConfiguration_NullIDErrorMessage);
    }
    this.id = id;
    setGraphFactory(graphFactory);
    setReferenceGraphLayout(graphLayout);
  }

  /**
   * Gives the unique identifier associated to this configuration.
   * 
   * @return The identifier associated to the configuration. Never
   *         <code>null</code>.
   */
  public Object getID() {
      return this.id;
  }

  /**
   * Gives the graph layout used as reference.
   * 
   * @return The reference layout.
   */
  public IlvGraphLayout getReferenceGraphLayout() {
    return this.graphLayout;
  }

  /**
   * Gives the layout to use for performing the layout of the preview graph
   * contents.
   * 
   * @return A copy of the reference layout or <code>null</code> if it was not
   *         initialized by a call to
   *         {@link #setReferenceGraphLayout(IlvGraphLayout)}.
   */
  public final IlvGraphLayout getGraphLayout() {
    // Each call returns a new copy, so callers that attach it never touch the reference. Two calls
    // give two distinct layouts, so keep the result if one instance is needed.
    if (getReferenceGraphLayout() == null) {
      return null;
    }
    return getReferenceGraphLayout().copy();
  }

  /**
   * Sets the layout performed by the preview.
   * 
   * @param graphLayout
   *          The new graph layout to use.
   */
  public void setReferenceGraphLayout(IlvGraphLayout graphLayout) {
    // Null leaves the preview contents in place but skips the layout step.
    this.graphLayout = graphLayout;
  }

  /**
   * Gives the factory that instantiates a graph topology.
   * 
   * @return The graph topology factory or <code>null</code> if it was not
   *         initialized by a call to {@link #setGraphFactory(IGraphFactory)}.
   */
  public IGraphFactory getGraphFactory() {
    return this.graphFactory;
  }

  /**
   * Sets the factory responsible to create the graph model for the preview.
   * 
   * @param graphFactory
   *          The new graph factory to use. Can be <code>null</code> to reset
   *          the page content.
   */
  public void setGraphFactory(IGraphFactory graphFactory) {
    // Null makes setContents clear the viewer instead of building a graph.
    this.graphFactory = graphFactory;
  }

  /**
   * The method called before performing the layout on the preview model.
   * 
   * @param configuredLayout
   *          The layout that is about to be applied to the preview. Never
   *          <code>null</code>.
   * @param viewer
   *          The viewer that displays the preview contents.
   */
  public void beforeLayout(IlvGraphLayout configuredLayout,
      EditPartViewer viewer) {
  }

  /**
   * The method called after performing the layout on the preview model.
   * 
   * @param configuredLayout
   *          The configured layout that was used for the layout. Never
   *          <code>null</code>.
   * @param viewer
   *          The viewer that displays the preview contents.
   */
  public void afterLayout(IlvGraphLayout configuredLayout,
      EditPartViewer viewer) {
  }
}
