// Stand-in for the missing graph layout library class
// ilog.views.util.beans.editor.IlvMultiNumberObjectPropertyEditor, written from the plug-in's
// callers: a property editor for values made of several numbers, written in the default locale
// with a separator that cannot be mistaken for the decimal separator.
package ilog.views.util.beans.editor;

import java.beans.PropertyEditorSupport;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.regex.Pattern;

/**
 * Edits a value made of several numbers as localized text: the numbers, without grouping,
 * separated by {@link #getLocalizedSeparator()}.
 */
public abstract class IlvMultiNumberObjectPropertyEditor extends PropertyEditorSupport {

    /**
     * Gives the numbers of a value.
     * @param value The value, not null.
     * @return Its numbers.
     */
    protected abstract float[] toNumbers(Object value);

    /**
     * Builds a value from its numbers.
     * @param numbers The numbers, as many as {@link #toNumbers(Object)} gives.
     * @return The value.
     */
    protected abstract Object fromNumbers(float[] numbers);

    /**
     * Gives the number of numbers of a value.
     * @return The count.
     */
    protected abstract int getNumberCount();

    /**
     * Gives the separator of the numbers in the default locale.
     * @return ';' where the decimal separator is ',', else ','.
     */
    public char getLocalizedSeparator() {
        return DecimalFormatSymbols.getInstance().getDecimalSeparator() == ',' ? ';' : ',';
    }

    /**
     * Gives the value as localized text.
     * @return The text, empty for a null value.
     */
    public String getAsLocalizedText() {
        if (getValue() == null) {
            return ""; //$NON-NLS-1$
        }
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        StringBuilder text = new StringBuilder();
        for (float n : toNumbers(getValue())) {
            if (text.length() > 0) {
                text.append(getLocalizedSeparator());
            }
            text.append(format.format(n));
        }
        return text.toString();
    }

    /**
     * Sets the value from localized text.
     * @param text The numbers separated by {@link #getLocalizedSeparator()}.
     * @throws IllegalArgumentException If the text is not made of the right count of numbers
     *         (unchecked: the customizer factory calls this from an SWT listener, and turns
     *         editor failures into its own exception elsewhere).
     */
    public void setAsLocalizedText(String text) {
        String[] parts = text.split(Pattern.quote(String.valueOf(getLocalizedSeparator())), -1);
        if (parts.length != getNumberCount()) {
            throw new IllegalArgumentException("Expected " + getNumberCount() + " numbers: " + text); //$NON-NLS-1$ //$NON-NLS-2$
        }
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        float[] numbers = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            ParsePosition position = new ParsePosition(0);
            Number n = format.parse(part, position);
            if (n == null || position.getIndex() != part.length()) {
                throw new IllegalArgumentException("Not a number: " + part); //$NON-NLS-1$
            }
            numbers[i] = n.floatValue();
        }
        setValue(fromNumbers(numbers));
    }
}
