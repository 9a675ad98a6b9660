// Stand-in for the missing library interface ilog.views.customizer.target.IlvCustomizerTargetModel,
// written from the plug-in's callers.
package ilog.views.customizer.target;

import ilog.views.customizer.IlvCustomizerException;

import java.net.URL;

/**
 * What a customizer edits.
 */
public interface IlvCustomizerTargetModel {

    /**
     * @return the configuration that describes the target, or null.
     */
    URL getDefaultConfigFile();

    /**
     * @param condition A condition name used by the configuration.
     * @return whether the condition holds.
     * @throws IlvCustomizerException If it cannot be evaluated.
     */
    boolean evaluateCondition(String condition) throws IlvCustomizerException;
}
