package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.commands.PerformLayoutCommand;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

/**
 * Interface used to create instances of {@link PerformLayoutCommand} for specific graph layout instances.
 */
public interface IPerformLayoutCommandFactory {

	/**
	 * Creates a GEF Command that can be used to invoke the <code>performLayout</code> method of the
	 * <code>layoutType</code> {@link IlvGraphLayout} instance belonging to the layout source <code>src</code>.
	 * @param src the layout source owning the instance of the layout type <code>layoutType</code>
	 * @param layoutType one the static layout type constants declared in <code>ILayoutSource</code>
	 * @return a newly created instance of <code>PerformLayoutCommand</code>
	 */
	PerformLayoutCommand createCommand(ILayoutSource src, int layoutType);
}
