/*
 * Cell renderer that draws each value exactly as the default renderer does, except centred
 * horizontally.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterAlignCellRenderer extends DefaultTableCellRenderer {
	CenterAlignCellRenderer(AlarmDisplay display) {
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// 0 is SwingConstants.CENTER, applied to this reused label before it is filled in and
		// returned.
		this.setHorizontalAlignment(0);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
