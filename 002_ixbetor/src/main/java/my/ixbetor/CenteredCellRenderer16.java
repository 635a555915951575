/*
 * Renders table cells with their text centred horizontally and otherwise draws them as the default
 * renderer does.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer16 extends DefaultTableCellRenderer {
	CenteredCellRenderer16(AlarmTablePanel panel) {
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Alignment 0 is SwingConstants.CENTER, and setting it before the superclass call keeps
		// every cell centred.
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return cell;
	}
}
