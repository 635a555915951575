/*
 * Centers the cell text and colors it yellow when the host's first group selection value is 0,
 * white for any other value, whatever the row or column.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Set color by the first selection value 
 *
 */
final class GroupColorRendererB extends DefaultTableCellRenderer {

	private CapacityView host;

	GroupColorRendererB(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Element 0 is read without a length check, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		if (this.host.currentState().groupSelection[0] == 0) {
			cell.setBackground(Color.YELLOW);
		} else {
			cell.setBackground(Color.WHITE);
		}

		return cell;
	}
}
