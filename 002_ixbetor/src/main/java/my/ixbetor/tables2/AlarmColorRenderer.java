/*
 * Colours each cell of a row from the alarm behind that row and centres its text. The table row is
 * looked up in the supplied row map to get an index into the display's alarms array, and that
 * alarm's state picks the background.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class AlarmColorRenderer extends DefaultTableCellRenderer {
	/**
	 * Maps a table row to an alarms index; it only picks the right alarm if it follows the table's
	 * current row order.
	 */
	private int[] rowMap;
	private AlarmDisplay alarmDisplay;

	AlarmColorRenderer(AlarmDisplay alarmDisplay, int[] rowMappings) {
		this.alarmDisplay = alarmDisplay;
		this.rowMap = rowMappings;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object o, boolean isSelected, boolean hasFocus, int row,
			int column) {
		this.setHorizontalAlignment(SwingConstants.CENTER);
		Component component = super.getTableCellRendererComponent(table, o,
				isSelected, hasFocus, row, column);
		// States 4 to 7 give yellow, 3 gives red and any other state white. For example, state 5
		// gives yellow. The background is set on every call because the renderer hands back
		// itself, so a skipped branch would keep the previous cell's colour.
		if (this.alarmDisplay.alarms[this.rowMap[row]].state == 4
				|| this.alarmDisplay.alarms[this.rowMap[row]].state == 5
				|| this.alarmDisplay.alarms[this.rowMap[row]].state == 6
				|| this.alarmDisplay.alarms[this.rowMap[row]].state == 7) {
			component.setBackground(Color.YELLOW);
		} else if (this.alarmDisplay.alarms[this.rowMap[row]].state == 3) {
			component.setBackground(Color.RED);
		} else {
			component.setBackground(Color.WHITE);
		}

		return component;
	}
}
