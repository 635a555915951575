/*
 * Colors a cell by the host's current status code: yellow for 0 and 8 to 14, red for 2 or 3, and
 * white for every other code. The text keeps its default alignment and no tool tip is set.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * SET COLOR FOR THE STATUS ROW
 *
 */
final class StatusColorRendererB extends DefaultTableCellRenderer {

	/**
	 * The view whose current state supplies the status code read each time a cell is painted.
	 */
	private CapacityView host;

	StatusColorRendererB(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		//Now set the color from the current status code
		if (this.host.currentState().statusCode != 0 &&
			this.host.currentState().statusCode != 8 && 
			this.host.currentState().statusCode != 9 && 
			this.host.currentState().statusCode != 10 && 
			this.host.currentState().statusCode != 11 && 
			this.host.currentState().statusCode != 12 && 
			this.host.currentState().statusCode != 13 &&
			this.host.currentState().statusCode != 14) {
			
			// Only codes outside the yellow set get here; e.g. code 7 paints white.
			if (this.host.currentState().statusCode == 2 ||
			    this.host.currentState().statusCode == 3) {
				cell.setBackground(Color.RED);
			} else {
				cell.setBackground(Color.WHITE);
			}
		} else {
			// Code 0 and codes 8 to 14 land here.
			cell.setBackground(Color.YELLOW);
		}
		return cell;
	}
}
