/*
 * Renders a centred cell whose background comes from a unit state held on the status panel, not
 * from the cell's own value, so every cell using this renderer shows the same colour at any
 * moment; the cell's text also becomes its tooltip.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the cell from the capacity control state (status panel unitAddress). States 0 and 8 to 14, or 31 on a device type
 * 120 unit, give yellow. Otherwise states 2, 3 and 43 give red and everything else white.
 */
public final class CapacityControlCellRenderer extends DefaultTableCellRenderer {
	private ReportPrinter model;

	public CapacityControlCellRenderer(ReportPrinter display) {
		this.model = display;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Alignment 0 is SwingConstants.CENTER.
		this.setHorizontalAlignment(0);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The last clause combines two 0/1 flags with a bitwise and, so only state 31 together
		// with device type 120 goes to yellow; state 31 with any other device type falls to the
		// inner test and ends white.
		if (this.model.getStatusPanel().unitAddress != 0 && this.model.getStatusPanel().unitAddress != 8 && this.model.getStatusPanel().unitAddress != 9 && this.model.getStatusPanel().unitAddress != 10 && this.model.getStatusPanel().unitAddress != 11 && this.model.getStatusPanel().unitAddress != 12 && this.model.getStatusPanel().unitAddress != 13 && this.model.getStatusPanel().unitAddress != 14 && ((this.model.getStatusPanel().unitAddress == 31 ? 1 : 0) & (this.model.deviceSettings.flagI == 120 ? 1 : 0)) == 0) {
			if (this.model.getStatusPanel().unitAddress != 2 && this.model.getStatusPanel().unitAddress != 3 && this.model.getStatusPanel().unitAddress != 43) {
				component.setBackground(Color.WHITE);
			} else {
				component.setBackground(Color.RED);
			}
		} else {
			component.setBackground(Color.YELLOW);
		}

		try {
			if (table.getValueAt(row, column) != null) {
				String toolTip = table.getValueAt(row, column).toString();
				this.setToolTipText(toolTip);
			}
		} catch (NullPointerException e) {
			// The failure is logged only while the error log does not report this key as
			// suppressed.
			if (!this.model.errorLog.isSuppressed("MV14-Init Cap Cont-CellRend")) {
				this.model.errorLog.report(e, "Error setting Capacity Control tool tips", (byte)1);
			}
		}

		ToolTipManager.sharedInstance().getDismissDelay();
		// This is set on the shared ToolTipManager, so it affects every tooltip in the
		// application.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return component;
	}
}
