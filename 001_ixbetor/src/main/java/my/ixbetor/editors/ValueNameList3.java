/*
 * Collects String.valueOf of each ConfigPanel.dataPoints entry's name, in array order.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

import my.ixbetor.mag_v19.config.DataPoint;

final class ValueNameList3 extends ArrayList<String> {
	ValueNameList3() {
		DataPoint[] dataPointArray;
		for (int length = (dataPointArray = ConfigPanel.dataPoints).length, i = 0; i < length; ++i) {
			add(String.valueOf(dataPointArray[i].name));
		}
	}
}
