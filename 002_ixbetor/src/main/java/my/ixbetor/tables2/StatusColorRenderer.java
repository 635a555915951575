/*
 * Paints every cell from one channel's status code: the channel at index 6 plus the column offset.
 * Row and value play no part. Code 13 gives yellow and 16 gives red, while any other code gives
 * white, and the text is bold but keeps the default alignment.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay alarmDisplay;
	private int colOffs;

	StatusColorRenderer(AlarmDisplay alarmDisplay, int colOffs) {
		this.alarmDisplay = alarmDisplay;
		this.colOffs = colOffs;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object o, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Component component = super.getTableCellRendererComponent(table, o,
				isSelected, hasFocus, row, column);
		switch (this.alarmDisplay.channels[6 + this.colOffs].statusCode) {
		case 13:
			component.setBackground(Color.YELLOW);
			break;
		case 16:
			component.setBackground(Color.RED);
			break;
		default:
			component.setBackground(Color.WHITE);
		}

		// Style 1 is Font.BOLD. Super resets the font to the table's font on each call, so bold
		// never builds up.
		component.setFont(component.getFont().deriveFont(1));
		return component;
	}
}
