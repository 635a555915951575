/*
 * Renderer identical to the default one apart from centring every cell's text horizontally.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterAlignCellRendererB extends DefaultTableCellRenderer {
	CenterAlignCellRendererB(AlarmDisplay display) {
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Horizontal alignment 0 means SwingConstants.CENTER; the same label instance serves every
		// cell.
		this.setHorizontalAlignment(0);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
