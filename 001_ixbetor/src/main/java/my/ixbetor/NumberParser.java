package my.ixbetor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

/**
 * Parses numbers typed with either a decimal point or a decimal comma.
 */
public final class NumberParser {
    private static final DecimalFormat decimalPointFormat = createFormat('.');
    private static final DecimalFormat decimalCommaFormat = createFormat(',');

    private static DecimalFormat createFormat(char sep) {
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(sep);
        format.setDecimalFormatSymbols(symbols);
        return format;
    }

    public static float parseFloat(String text) {
        float result = 0;
        // Any comma selects the comma format, so "1,5" gives 1.5 and a point is then not read as a
        // decimal separator.
        DecimalFormat usedFormat = text.contains(",") ? decimalCommaFormat : decimalPointFormat;
        try {
            // Unparseable text is logged and thrown as a NumberFormatException, so callers can tell
            // bad input from a typed zero.
            result = usedFormat.parse(text).floatValue();
        } catch (ParseException e) {
            e.printStackTrace();
            throw new NumberFormatException(e.getMessage());
        }
        return result;
    }

    /** The same as parseFloat, under the name the editors call. */
    public static float parse(String text) {
        return parseFloat(text);
    }

    public static double parseDouble(String text) {
        double result = 0;
        // Same format choice and error as parseFloat.
        DecimalFormat usedFormat = text.contains(",") ? decimalCommaFormat : decimalPointFormat;
        try {
            result = usedFormat.parse(text).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            throw new NumberFormatException(e.getMessage());
        }
        return result;
    }
}
