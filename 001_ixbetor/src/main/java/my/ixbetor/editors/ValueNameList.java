/*
 * Builds one string per DataPoint in ModbusEditDialog.registerTable, in table order, using
 * String.valueOf on each point's label.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

import my.ixbetor.mag_v19.config.DataPoint;

final class ValueNameList extends ArrayList {

    ValueNameList() {

        DataPoint[] points = ModbusEditDialog.registerTable;

        for (int i = 0; i < points.length; ++i) {
            DataPoint point = points[i];
            this.add(String.valueOf(point.label));
        }
    }
}
