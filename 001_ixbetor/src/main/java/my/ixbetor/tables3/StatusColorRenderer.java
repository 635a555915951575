/*
 * Paints a cell from the host's current status code: yellow for codes 0 and 8 through 14, red for
 * 2 and 3, and white for any other code. It keeps the default alignment and sets no tool tip.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	StatusColorRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = super
				.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
						column);
		if (this.host.currentState().statusCode != 0 && this.host.currentState().statusCode != 8
				&& this.host.currentState().statusCode != 9 && this.host.currentState().statusCode != 10
				&& this.host.currentState().statusCode != 11 && this.host.currentState().statusCode != 12
				&& this.host.currentState().statusCode != 13 && this.host.currentState().statusCode != 14) {
			// Reached only for codes outside the yellow set; e.g. code 5 paints white and code 3
			// red.
			if (this.host.currentState().statusCode == 2 || this.host.currentState().statusCode == 3) {
				cell.setBackground(Color.RED);
			} else {
				cell.setBackground(Color.WHITE);
			}
		} else {
			cell.setBackground(Color.YELLOW);
		}

		return cell;
	}
}
