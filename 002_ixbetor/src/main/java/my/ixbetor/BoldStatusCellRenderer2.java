/*
 * Renders a status cell in bold on a background chosen from its row's channel state: yellow for
 * states 2 and 20, red for 0 and 1, and white for any other state.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BoldStatusCellRenderer2 extends DefaultTableCellRenderer {
	private AlarmTablePanel parent;

	BoldStatusCellRenderer2(AlarmTablePanel panel) {
		this.parent = panel;
	}

	/**
	 * The colour is chosen per row from that row's channel state, so the row index must be valid
	 * in circuitState.circuits.
	 */
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell;
		(cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column)).setBackground(Color.WHITE);
		if (this.parent.circuitState.circuits[row].state == 2 || this.parent.circuitState.circuits[row].state == 20) {
			cell.setBackground(Color.YELLOW);
		}

		if (this.parent.circuitState.circuits[row].state == 0 || this.parent.circuitState.circuits[row].state == 1) {
			cell.setBackground(Color.RED);
		}

		cell.setFont((cell.getFont()).deriveFont(1));
		return cell;
	}
}
