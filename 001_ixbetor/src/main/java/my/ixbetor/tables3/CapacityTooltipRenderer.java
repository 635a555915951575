package my.ixbetor.tables3;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * SET TOOL TIP TEXT FOR ANY CELL THAT HAS A VALUE
 *
 */
final class CapacityTooltipRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	CapacityTooltipRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Alignment 0 centers the text.
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		try {
			// The tip text is read again from the model rather than taken from value; a null cell
			// keeps the earlier tip.
			if (table.getValueAt(row, column) != null) {
				String tip = table.getValueAt(row, column).toString();
				this.setToolTipText(tip);
			}
		} catch (NullPointerException e) {
			this.host.errorLog.report(e, "MV17-Init Cap Cont-CellRend", "Error setting Capacity Control tool tips",1, true);
		}

		// Keep the tool tip shown for as long as the mouse stays on the cell
		ToolTipManager.sharedInstance().getDismissDelay();
		// Integer.MAX_VALUE keeps tips open indefinitely, and it applies globally through the
		// shared manager.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return cell;
	}
}
