package ilog.views.eclipse.graphlayout.properties.sections.control;

import ilog.views.eclipse.graphlayout.runtime.GraphLayoutParameterEvent;

/**
 * A filter used for filtering the graph layout parameter events which can be taken into account
 * for updating the property section user interface after the reception of an event.
 */
public interface IGraphLayoutParameterEventFilter {
	
	/**
	 * Checks whether the specified event must be taken into account or not by the property section.
	 * @param e the graph layout parameter event to check
	 * @return <code>true</code> if the section must handle the specified event; <code>false</code> otherwise
	 */
	public boolean select(GraphLayoutParameterEvent e);

}
