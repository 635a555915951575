package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colors the "Verified?" column of the alarm alert table: green for a verified cloud alert, red
 * for one that still has to be verified; "N/A" keeps the table's colors.
 */
final class VerificationCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : value.toString();
		if (text.startsWith("\u2713")) {
			cell.setForeground(new Color(0, 128, 0));
		} else if (text.startsWith("\u2717")) {
			cell.setForeground(Color.red);
		} else {
			cell.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		}
		return cell;
	}
}
