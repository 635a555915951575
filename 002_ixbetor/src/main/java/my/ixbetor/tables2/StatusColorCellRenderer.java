package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The background depends only on statusBytes[0] of the status panel and never on the row: yellow
 * when it is 0, white otherwise.
 */
final class StatusColorCellRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay model;

	StatusColorCellRenderer(AlarmDisplay display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (this.model.getStatusPanel().statusBytes[0] == 0) {
			component.setBackground(Color.YELLOW);
		} else {
			component.setBackground(Color.WHITE);
		}

		return component;
	}
}
