package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The background depends only on bytesAg[1] (auxiliary stage) of the status panel and never on the row: yellow
 * when it is 0, white otherwise.
 */
public final class StatusColorCellRenderer extends DefaultTableCellRenderer {
	private ReportPrinter model;

	public StatusColorCellRenderer(ReportPrinter display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (this.model.getStatusPanel().bytesAg[1] == 0) {
			component.setBackground(Color.YELLOW);
		} else {
			component.setBackground(Color.WHITE);
		}

		return component;
	}
}
