/*
 * Cell renderer that leaves rows white except an initial block in light grey sized by the
 * settings' startRow and layoutMode.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class GrayRowCellRendererC extends DefaultTableCellRenderer {
	private ReportPrinter model;

	public GrayRowCellRendererC(ReportPrinter display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color background = Color.WHITE;
		byte limit = (byte) this.model.settings.startRow;
		if (this.model.settings.layoutMode == 0) {
			// In mode 0 grey reaches the rows below 2 × (limit − 2) when that is past row 3;
			// otherwise each unit of limit covers four rows, e.g. limit 2 greys rows 0 to 7.
			if (row < 4 || row / 2 + 2 < limit) {
				background = Color.LIGHT_GRAY;
			}
		} else if (row < 4 || row / 4 < limit) {
			background = Color.LIGHT_GRAY;
		}

		component.setBackground(background);
		return component;
	}
}
