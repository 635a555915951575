/*
 * Same rendering as SiFaultCellRenderer except that fault tooltips need firmwareVersion 1727 or
 * above: the cell takes the ColoredTable's row colour and font, and fault rows with a value in
 * column 3 show the display's fault text.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

final class SiFaultCellRendererB extends DefaultTableCellRenderer {
	private AlarmDisplay model;

	SiFaultCellRendererB(AlarmDisplay display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		component.setBackground(((ColoredTable)table).getRowColor(row));
		component.setFont(((ColoredTable)table).getFont());
		// Deriving bold from the table font on every paint changes nothing after the first, since
		// bold applied twice stays bold; the cell picked up the font just before.
		table.setFont(table.getFont().deriveFont(1));
		try {
			 if (table.getValueAt(row, 3) != null && this.model.isFaultRow(row) && this.model.firmwareVersion >= 1727) {
				setToolTipText(this.model.getFaultText(row));
			 } else {
				this.setToolTipText("");
			 }
		} catch (NumberFormatException e) {
			// Nothing is logged while the key is suppressed, and in either case the previous
			// tooltip text remains.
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
