/*
 * Renders each cell with the default text and colours, only centred horizontally. Alignment is set
 * before super, and because super returns this same renderer, the centring applies to this paint.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer3 extends DefaultTableCellRenderer {
	   CenteredCellRenderer3(AlarmDisplay owner) {
		}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object o,
			boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(SwingConstants.CENTER);
		Component component = super.getTableCellRendererComponent(table, o,
				isSelected, hasFocus, row, column);
		return component;
	}
}
