/*
 * Renders signal rows in bold, shading a leading block of rows grey according to two fields of
 * state2, and gives rows of certain display types a tooltip built from a label table and the row's
 * decimal places. Each paint also sets the application-wide tooltip dismiss delay to its maximum.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class ExtendedTypeCellRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay model;

	ExtendedTypeCellRenderer(AlarmDisplay display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Color background = Color.WHITE;
		byte limit = this.model.state2.limit;
		if (this.model.state2.mode == 0) {
			// Rows 0 to 15 are always grey; with mode 0, rows below 8 times limit are too, e.g.
			// limit 3 greys rows up to 23, while other modes use 16 times limit.
			if (row < 16 || row / 8 < limit) {
				background = Color.LIGHT_GRAY;
			}
		} else if (row < 16 || row / 16 < limit) {
			background = Color.LIGHT_GRAY;
		}

		component.setBackground(background);
		component.setFont(component.getFont().deriveFont(1));

		try {
			if (this.model.signals[row].displayType != 90
				&& this.model.signals[row].displayType != 120
				&& this.model.signals[row].displayType != 138
				&& this.model.signals[row].displayType != 147
				&& this.model.signals[row].displayType != 17) {
				this.setToolTipText("");
			} else {
				this.setToolTipText("Extended Display Type: " + DisplayLabels.blankLabels[this.model.signals[row].labelIndex] + " :" + this.model.decimalPlaces(row) + " decimal places");
			}
		} catch (NumberFormatException e) {
			this.model.errorLog.report(e, "MV19-Init.SIG-TTCellRend", "Error displaying tool tips", (byte)1, true);
			this.setToolTipText("");
		} catch (NullPointerException e) {
			this.model.errorLog.report(e, "MV19-Init.SIG-TTCellRend", "Error displaying tool tips", (byte)1, true);
			this.setToolTipText("");
		}

		ToolTipManager.sharedInstance().getDismissDelay();
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return component;
	}
}
