/*
 * Shows a table cell with centered text, alignment 0 being SwingConstants.CENTER, and leaves the
 * rest to the default renderer.
 */
package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Center's text and does nothing else 
 *
 */
final class PlainCenterRendererF extends DefaultTableCellRenderer {

	/**
	 * The host parameter is ignored; nothing is kept from it.
	 */
	PlainCenterRendererF(CapacityView host) {
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return cell;
	}
}
