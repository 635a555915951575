/*
 * Paints a centered cell with a color from one channel reading, picked by bit 0 of the current
 * formula's flags, and adds the cell value as a tool tip. A channel of 255, or one beyond the
 * channels array, leaves the cell white with no tool tip.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * COLOR THE COLUMN CELLS BASED ON THE STRENGTH OF THE VALUE
 * 
 *
 */
final class ValueColorRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	ValueColorRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		short channel;
		// Flags bit 0 set selects alternateChannel; e.g. flags 3 uses alternateChannel and flags 2
		// uses primaryChannel.
		if ((this.host.currentFormula().flags & 1) == 1) {
			channel = this.host.currentFormula().alternateChannel;
		} else {
			channel = this.host.currentFormula().primaryChannel;
		}

		String text;
		if (channel != 255 && channel < this.host.channels.length) {
			short rawValue = this.host.channels[channel].rawValue;
			char unit = this.host.unitSymbol(channel);
			text = CapacityView.formatReading(rawValue, this.host.channelScale(channel), unit);
			text = text.replace(",", ".");
			// Commas become points and the final character is cut off so the text parses as a
			// float, e.g. "7,25" plus one character gives 7.25.
			float level = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
			Color color;
			// Model types above 1 pass 162, 163 and 164 to levelColor; lower types pass 0, 1 and
			// 2.
			if (this.host.currentState().modelType > 1) {
				color = this.host.levelColor(level, 162, true, 163, 164);
			} else {
				color = this.host.levelColor(level, 0, true, 1, 2);
			}

			cell.setBackground(color);
			
			try {
				if (table.getValueAt(row, column) != null) {
					text = table.getValueAt(row, column).toString();
					this.setToolTipText(text);
				}
			} catch (NullPointerException e) {
				this.host.errorLog.report(e, "MV17-Init Cap Cont-CellRend", "Error setting Capacity Control tool tips",1, true);
			}

			// Keep the tool tip shown for as long as the mouse stays on the cell
			ToolTipManager.sharedInstance().getDismissDelay();
			// This delay is global to the shared manager.
			ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
			return cell;
		} else {
			cell.setBackground(Color.WHITE);
			return cell;
		}
	}
}
