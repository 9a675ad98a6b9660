// Stand-in for the missing host graph layout plug-in class
// ilog.views.eclipse.graphlayout.util.LayoutMeasurementUnit, written from the plug-in's callers:
// the measurement units 0 inches, 1 centimeters, 2 diagram units (the default).
package ilog.views.eclipse.graphlayout.util;

/**
 * The measurement units: 0 inches, 1 centimeters, 2 diagram units.
 */
public final class LayoutMeasurementUnit {

    private LayoutMeasurementUnit() {}

    /**
     * @return 2, diagram units.
     */
    public static int getDefault() {
        return 2;
    }

    /**
     * @param unit A unit, 0 to 2.
     * @return the unit's short name.
     */
    public static String getAsText(int unit) {
        switch (unit) {
        case 0:
            return "in"; //$NON-NLS-1$
        case 1:
            return "cm"; //$NON-NLS-1$
        case 2:
            return "diagram units"; //$NON-NLS-1$
        default:
            throw new IllegalArgumentException("unit " + unit); //$NON-NLS-1$
        }
    }
}
