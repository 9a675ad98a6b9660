package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.runtime.IlvGraphLayout;

import java.util.Collection;

/**
 * This interface must be implemented by components that are responsible with providing 
 * graph layout configurations usable for controlling and/or selecting graph layouts. 
 */
public interface IGraphLayoutConfigurationProvider {

	/**
	 * Returns a collection of graph layout configurations. 
	 */
	public Collection<GraphLayoutConfiguration> getGraphLayoutConfigurations();
		
	/**
	 * Returns the unique identifier of the configuration matching the specified graph layout.
	 */
	public Object getConfigurationID(IlvGraphLayout graphLayout);
	
}
