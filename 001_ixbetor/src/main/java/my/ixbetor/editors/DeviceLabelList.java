/*
 * Collects the id of each entry in ConfigPanel.dataPoints as a string, in array order, once when
 * constructed.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

import my.ixbetor.mag_v19.config.DataPoint;

final class DeviceLabelList extends ArrayList {
    DeviceLabelList() {
        DataPoint[] entries = ConfigPanel.dataPoints;
        for (int i = 0, len = entries.length; i < len; ++i) {
            this.add(String.valueOf(entries[i].id));
        }
    }
}
