package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.EventObject;

/**
 * This event is used to notify listeners that a layout is to be applied.
 * <p>
 * The graph layout carried by the event is either the configured graph layout
 * or null if layout is disabled.
 */
public class GraphLayoutApplicationEvent extends EventObject {

  /**
   * Declared for serialization.
   */
  private static final long serialVersionUID = -310951105610452521L;

  /**
   * The applied layout. It can be null if the layout is disabled.
   */
  private IlvGraphLayout graphLayout;

  /**
   * Creates a new event for layout application.
   * 
   * @param source
   *          The notifying source.
   * @param graphLayout
   *          Either a graph layout configured to be applied or null if layout is
   *          disabled.
   */
  public GraphLayoutApplicationEvent(Object source,
          IlvGraphLayout graphLayout) {
    // EventObject rejects a null source with an IllegalArgumentException, so every event carries a
    // source.
    super(source);
    // A null layout is stored as given and tells listeners that layout is disabled, not that a
    // layout is missing by mistake.
    this.graphLayout = graphLayout;
  }

  /**
   * Returns either a graph layout configured to be applied or null if layout is
   * disabled.
   * 
   * @return The graph layout to apply, or null if layout is disabled.
   */
  public IlvGraphLayout getGraphLayout() {
    return graphLayout;
  }
}
