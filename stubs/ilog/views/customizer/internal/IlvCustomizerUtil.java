// Stand-in for the missing library class ilog.views.customizer.internal.IlvCustomizerUtil,
// written from the plug-in's callers.
package ilog.views.customizer.internal;

import java.util.Objects;

/**
 * Helpers of the customizer framework.
 */
public final class IlvCustomizerUtil {

    private IlvCustomizerUtil() {
    }

    /**
     * @param a A value, or null.
     * @param b A value, or null.
     * @return whether both are null or equal.
     */
    public static boolean isSameObject(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
