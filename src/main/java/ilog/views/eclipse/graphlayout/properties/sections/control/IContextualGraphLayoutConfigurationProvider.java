package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.source.ILayoutSource;

import org.eclipse.ui.IWorkbenchPart;

/**
 * This interface must be implemented by components that are responsible with providing
 * graph layout configurations related with specific contextes. 
 */
public interface IContextualGraphLayoutConfigurationProvider extends IGraphLayoutConfigurationProvider {

	/**
	 * Specifies the active part and layout source the registered graph layout configurations should
	 * be related to. 
	 * @param part the currently active part
	 * @param layoutSource the currently active layout source 
	 */
	public void setContext(IWorkbenchPart part, ILayoutSource layoutSource);
	
}
