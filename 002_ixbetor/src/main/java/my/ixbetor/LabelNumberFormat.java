/*
 * Turns range-axis tick values into names from the chart's legendNames: only a double exactly
 * equal to an array index yields text, so 2.0 shows legendNames[2] and 2.5 an empty string.
 */
package my.ixbetor;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

final class LabelNumberFormat extends NumberFormat
{
    private TimeSeriesChartPanel chart;
    
    LabelNumberFormat(final TimeSeriesChartPanel panel) {
        this.chart = panel;
    }
    
    @Override
    public final StringBuffer format(final double n, final StringBuffer sb, final FieldPosition fieldPosition) {
        // A fresh buffer is returned and the one passed in is left untouched.
        final StringBuffer sb2 = new StringBuffer();
        for (int i = 0; i < this.chart.legendNames.length; ++i) {
            if (n == i) {
                sb2.append(this.chart.legendNames[i]);
            }
        }
        return sb2;
    }
    
    @Override
    public final StringBuffer format(final long n, final StringBuffer sb, final FieldPosition fieldPosition) {
        return null;
    }
    
    @Override
    public final Number parse(final String s, final ParsePosition parsePosition) {
        return null;
    }
}
