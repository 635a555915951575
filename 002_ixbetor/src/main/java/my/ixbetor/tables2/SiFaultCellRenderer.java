/*
 * Renders a cell with the row colour and font of its ColoredTable. For rows the display marks as
 * faults, it shows fault text as a tooltip when firmwareVersion is at least 1726 and column 3 of
 * the row holds a value. Lookup failures are logged unless suppressed, and each paint sets the
 * global tooltip dismiss delay to its maximum.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

final class SiFaultCellRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay model;

	SiFaultCellRenderer(AlarmDisplay display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		component.setBackground(((ColoredTable)table).getRowColor(row));
		component.setFont(((ColoredTable)table).getFont());
		// The bold table font is set after the cell copied the table font, so it reaches cells
		// from the next paint on.
		table.setFont(table.getFont().deriveFont(1));

		try {
			if (table.getValueAt(row, 3) != null && this.model.isFaultRow(row) && this.model.firmwareVersion >= 1726) {
				 this.setToolTipText(this.model.getFaultText(row));
			} else {
				this.setToolTipText("");
			}
		} catch (NumberFormatException e) {
			if (!this.model.errorLog.isSuppressed("MV14-InitSIGrd-CellRend")) {
				this.model.errorLog.report(e, "Error setting SI Fault tool tips", (byte)1);
			}
		} catch (NullPointerException e) {
			if (!this.model.errorLog.isSuppressed("MV14-InitSIGrd-CellRend")) {
				this.model.errorLog.report(e, "Error setting SI Fault tool tips", (byte)1);
			}
		}

		ToolTipManager.sharedInstance().getDismissDelay();
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return component;
	}
}
