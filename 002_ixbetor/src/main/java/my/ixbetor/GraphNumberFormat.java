/*
 * Formats axis tick values as series names. Whole-numbered ticks from 0 to 17 are mapped to names
 * through the GraphPanel's history row tables, and every other tick value becomes an empty label.
 */
package my.ixbetor;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

final class GraphNumberFormat extends NumberFormat {
	private GraphPanel window;

	GraphNumberFormat(GraphPanel graph) {
		this.window = graph;
	}

	@Override
	public final StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		// A new buffer is built on the GraphPanel for each call and returned. The caller's
		// toAppendTo buffer is never written to.
		window.logBuffer = new StringBuffer();
		// The value is truncated to three decimals before the whole-number test. For example,
		// 3.0004 becomes 3000 and then 3.0, so it is treated as whole, while 2.5 stays fractional
		// and gets no label.
		number = Math.floor(number * 1000);
		number = number / 1000;
		if((number % 1) == 0 && number <= 17.0){
			// A value of 255 marks an empty slot. When the main table has no entry, the extra
			// table is tried, indexed relative to seriesOffset, and its name indexes are shifted
			// past the class25Records main names.
			if(this.window.historyRows[(int) number] != 255){
				window.logBuffer.append(this.window.allSeriesNames[this.window.historyRows[(int) number]]);
			}
			else if(window.historyRowsExtra[(int) number - window.seriesOffset] != 255){
				window.logBuffer.append(this.window.allSeriesNames[window.historyRowsExtra[(int) number - window.seriesOffset] + this.window.dataSource.getMainConfig().class25Records]);
			}
		}
	    return window.logBuffer;
	}

	@Override
	public final Number parse(String source, ParsePosition parsePosition) { 
	    return null;
	}
	
	@Override
    public final StringBuffer format(long arg0, StringBuffer arg1, FieldPosition arg2) {
        return null;
    }

}
