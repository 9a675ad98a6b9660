package ilog.views.eclipse.graphlayout.properties.sections.control;

/**
 * A listener notified when a graph layout is applied in a graphical context.
 */
public interface IGraphLayoutApplicationListener {

	/**
	 * Notifies the listener that a graph layout has successfully been applied.
	 * @param e the corresponding event informing the listener on the applied graph layout.
	 */
	public void graphLayoutApplied(GraphLayoutApplicationEvent e);
	
}
