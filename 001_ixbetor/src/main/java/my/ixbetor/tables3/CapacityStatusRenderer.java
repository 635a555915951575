/*
 * Paints a centered status cell from the host's current status code: yellow, red for codes 2 and
 * 3, and white otherwise. Any non-null cell value is also shown as a tool tip that stays up while
 * the mouse rests on it.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * COLOR THE STATUS ROW
 *
 */
final class CapacityStatusRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	CapacityStatusRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Yellow covers codes 0 and 8 to 14, plus code 31 only when the connection's device type
		// is 120. For example, code 31 on another device type falls through to white.
		if (this.host.currentState().statusCode != 0 && this.host.currentState().statusCode != 8
				&& this.host.currentState().statusCode != 9 && this.host.currentState().statusCode != 10
				&& this.host.currentState().statusCode != 11 && this.host.currentState().statusCode != 12
				&& this.host.currentState().statusCode != 13 && this.host.currentState().statusCode != 14
				&& !(this.host.currentState().statusCode == 31 & this.host.connection.deviceType == 120)) {
			if (this.host.currentState().statusCode == 2 || this.host.currentState().statusCode == 3) {
				cell.setBackground(Color.RED);
			} else {
				cell.setBackground(Color.WHITE);
			}
		} else {
			cell.setBackground(Color.YELLOW);
		}
		
		// A NullPointerException while fetching the value is logged through the host's error log,
		// not thrown.
		try {
			if (table.getValueAt(row, column) != null) {
				String tip = table.getValueAt(row, column).toString();
				this.setToolTipText(tip);
			}
		} catch (NullPointerException e) {
			this.host.errorLog.report(e, "MV17-Init Cap Cont-CellRend", "Error setting Capacity Control tool tips",1, true);
		}

		// Keep the tool tip shown for as long as the mouse stays on the cell
		ToolTipManager.sharedInstance().getDismissDelay();
		// The dismiss delay is set on the shared manager, so it affects all tool tips.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return cell;
	}
}
