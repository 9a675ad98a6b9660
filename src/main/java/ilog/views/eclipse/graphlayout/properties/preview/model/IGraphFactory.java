package ilog.views.eclipse.graphlayout.properties.preview.model;

/**
 * A factory for graphs.
 * 
 */
public interface IGraphFactory {
	
	/**
	 * Returns a new graph. 
	 * 
	 * @return a new graph. Must not be <code>null</code>.
	 */
	GraphElement createGraph();
	
}
