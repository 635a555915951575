/*
 * Colors every cell the same way, using the setpoint cache's unitAddress read when the cell is
 * drawn: yellow for one set of values, red for 2 or 3, white otherwise. The panel's
 * deviceSettings.flagI is also checked for one value.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Cell renderer that colors cells by the code of the selected entry.
 */
public final class StatusHighlightRenderer extends DefaultTableCellRenderer {
	private AlarmTablePanel frame;

	public StatusHighlightRenderer(final AlarmTablePanel frame) {
		this.frame = frame;
	}
	
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component tempComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// & binds tighter than ||, so flagI == 120 applies only to 31: 0 and 8 to 14 are yellow
		// whatever flagI is, and 31 is yellow only when flagI is 120.
		if (this.frame.getSetpointCache().unitAddress == 0 || this.frame.getSetpointCache().unitAddress == 8 || this.frame.getSetpointCache().unitAddress == 9 || this.frame.getSetpointCache().unitAddress == 10 || this.frame.getSetpointCache().unitAddress == 11 || this.frame.getSetpointCache().unitAddress == 12 || this.frame.getSetpointCache().unitAddress == 13 || this.frame.getSetpointCache().unitAddress == 14 || this.frame.getSetpointCache().unitAddress == 31 & this.frame.deviceSettings.flagI == 120) {
			tempComponent.setBackground(Color.YELLOW);
		} else if (this.frame.getSetpointCache().unitAddress == 2 || this.frame.getSetpointCache().unitAddress == 3) {
			tempComponent.setBackground(Color.RED);
		} else {
			// All other values, including 31 when flagI is not 120, are drawn white.
			tempComponent.setBackground(Color.WHITE);
		}

		return tempComponent;
	}
}
