// Stand-in for the missing graph layout library class
// ilog.views.eclipse.graphlayout.runtime.labellayout.LabelLayoutParameterEvent, written from the
// plug-in's callers.
package ilog.views.eclipse.graphlayout.runtime.labellayout;

import java.util.EventObject;

/**
 * Tells that a parameter of a label layout changed (parameters not up to date) or that the layout
 * has been performed with its current parameters (up to date).
 */
public class LabelLayoutParameterEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final String parameterName;

    private final boolean parametersUpToDate;

    /**
     * Creates the event.
     * @param layout The layout whose parameters changed.
     * @param parameterName The bean name of the changed parameter, or null.
     * @param parametersUpToDate Whether the last layout used the current parameters.
     */
    public LabelLayoutParameterEvent(IlvLabelLayout layout, String parameterName, boolean parametersUpToDate) {
        super(layout);
        this.parameterName = parameterName;
        this.parametersUpToDate = parametersUpToDate;
    }

    /**
     * Gives the layout.
     * @return The layout that fired the event.
     */
    public IlvLabelLayout getLayout() {
        return (IlvLabelLayout) getSource();
    }

    /**
     * Gives the name of the changed parameter.
     * @return The bean property name, or null.
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Tells whether the layout has been performed with the current parameters.
     * @return false after a parameter change.
     */
    public boolean isParametersUpToDate() {
        return parametersUpToDate;
    }
}
