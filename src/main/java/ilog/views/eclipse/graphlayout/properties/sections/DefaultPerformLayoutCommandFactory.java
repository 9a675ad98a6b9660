package ilog.views.eclipse.graphlayout.properties.sections;

import ilog.views.eclipse.graphlayout.commands.PerformLayoutCommand;
import ilog.views.eclipse.graphlayout.source.ILayoutSource;

/**
 * This class provides a default implementation of the
 * <code>IPerformLayoutCommandFactory</code> interface
 * which simply returns a new <code>PerformLayoutCommand</code>
 * with the specified parameters each time its
 * <code>createCommand()</code> method is called.
 * <p>
 * For more information, see {@link ilog.views.eclipse.graphlayout.properties.sections.IPerformLayoutCommandFactory}.
 */
public class DefaultPerformLayoutCommandFactory implements
		IPerformLayoutCommandFactory {
	/**
	 * A new command is built on every call; nothing is cached or shared between calls, so each
	 * command is separate.
	 */
	public PerformLayoutCommand createCommand(ILayoutSource layoutSource,
			int layoutOptions) {
		return new PerformLayoutCommand(layoutSource, layoutOptions);
	}
}
