/*
 * Renders a cell whose background depends on one unit address shared by all rows, not on the row
 * itself. Addresses 0 and 8 to 14 give yellow, 2 and 3 give red, and any other address gives
 * white.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer2 extends DefaultTableCellRenderer {
	private AlarmTablePanel parent;

	StatusCellRenderer2(AlarmTablePanel panel) {
		this.parent = panel;
	}

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell;
		(cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)).setBackground(Color.WHITE);
		// For example, address 9 gives yellow, address 3 gives red, and address 5 keeps the white
		// set above.
		if (this.parent.circuitState.unitAddress != 0 && this.parent.circuitState.unitAddress != 8 && this.parent.circuitState.unitAddress != 9
				&& this.parent.circuitState.unitAddress != 10 && this.parent.circuitState.unitAddress != 11 && this.parent.circuitState.unitAddress != 12
				&& this.parent.circuitState.unitAddress != 13 && this.parent.circuitState.unitAddress != 14) {
			if (this.parent.circuitState.unitAddress == 2 || this.parent.circuitState.unitAddress == 3) {
				cell.setBackground(Color.RED);
			}
		} else {
			cell.setBackground(Color.YELLOW);
		}

		return cell;
	}
}
