/*
 * Number format for the chart's value axis that turns whole tick values into the owner's on/off
 * label text, building each result in the owner's shared labelBuffer.
 */
package my.ixbetor;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

final class ChartLabelFormat extends NumberFormat {
    private TimeSeriesChartPanel2 owner;

    ChartLabelFormat(TimeSeriesChartPanel2 owner) {
        this.owner = owner;
    }

    /**
     * The return value is the owner's buffer, not toAppendTo, and each call replaces that buffer.
     * With two labels there is one pass: 4.0 yields labels[1], 3.0 yields labels[0], and 2.5 or
     * 18.0 yields an empty label.
     */
    public final StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition position) {
        this.owner.labelBuffer = new StringBuffer();

        for (int i = 0; i < this.owner.labels.length - 1; ++i) {
            if (number % 1.0D == 0.0D && number <= 17.0D) {
                if (number % 2.0D == 0.0D) {
                    this.owner.labelBuffer.append(this.owner.labels[1]);
                } else if (number % 2.0D == 1.0D) {
                    this.owner.labelBuffer.append(this.owner.labels[0]);
                }
            }
        }

        System.out.println(toAppendTo);
        return this.owner.labelBuffer;
    }

    public final StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition position) {
        return null;
    }

    public final Number parse(String source, ParsePosition position) {
        return null;
    }
}
