/*
 * Paints a centered cell yellow while the first entry of the host's current group selection is 0,
 * and white otherwise, with the same color for every row and column.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * COLOR THE JTABLE CELLS YELLOW WHILE THE FIRST SELECTION VALUE IS ZERO, ELSE WHITE
 *
 */
final class GroupColorRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	GroupColorRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Reads element 0 directly, so an empty groupSelection array throws
		// ArrayIndexOutOfBoundsException.
		if (this.host.currentState().groupSelection[0] == 0) {
			cell.setBackground(Color.YELLOW);
		} else {
			cell.setBackground(Color.WHITE);
		}

		return cell;
	}
}
