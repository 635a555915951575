/*
 * Paints a capacity cell from the channel at index 6 plus a column offset, so it does not depend
 * on the row. It formats the channel's raw value with its sensor's precision and unit, parses that
 * text back to a float, and asks the display for the matching colour. It also copies the cell
 * value into the tooltip.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityTooltipRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay alarmDisplay;
	/**
	 * Added to 6 to select the channel. It is also used as 10 + 3 * colOffs for the colour
	 * thresholds.
	 */
	private int colOffs;

	CapacityTooltipRenderer(AlarmDisplay alarmDisplay, int colOffs) {
		this.alarmDisplay = alarmDisplay;
		this.colOffs = colOffs;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object o, boolean isSelected, boolean hasFocus, int row,
			int column) {
		this.setHorizontalAlignment(SwingConstants.CENTER);
		Component component = super.getTableCellRendererComponent(table, o,
				isSelected, hasFocus, row, column);
		short sensorIndex;
		// A sensor index of 255 means no sensor is attached, and the cell stays white.
		if ((sensorIndex = this.alarmDisplay.channels[6 + this.colOffs].sensorIndex) != 255) {
			// An index beyond the sensor value array also gives white instead of reading unit and
			// precision.
			if (sensorIndex >= this.alarmDisplay.sensorValues.length) {
				component.setBackground(Color.WHITE);
				return component;
			} else {
				short rawValue = this.alarmDisplay.channels[6 + this.colOffs].rawValue;
				char unit = this.alarmDisplay.getUnit(sensorIndex);
				String text = AlarmDisplay.formatFixedWithSuffix(rawValue, this.alarmDisplay.getPrecision(sensorIndex),
						unit);
				// A decimal comma is turned into a point so that Float.valueOf accepts it. Text
				// that is still not numeric throws NumberFormatException.
				text = text.replace(",", ".");
				// the last character is the unit, so it is cut off before parsing
				float value = Float
						.valueOf(text.substring(0, text.length() - 1))
						.floatValue();
				// All three threshold arguments are the same. For example, colOffs 1 passes 13 for
				// each of them.
				component.setBackground(this.alarmDisplay.getValueColor(value, 10 + 3 * this.colOffs, true,
						10 + 3 * this.colOffs, 10 + 3 * this.colOffs));

				try {
					if (table.getValueAt(row, column) != null) {
						this.setToolTipText(table.getValueAt(row, column)
								.toString());
					}
				} catch (NullPointerException e) {
					this.alarmDisplay.errorLog.logError(e, "MV17-Init Cap Cont-CellRend",
							"Error setting Capacity Control tool tips", 1, true);
				}

				ToolTipManager.sharedInstance().getDismissDelay();
				// The shared ToolTipManager is global, so this keeps every tooltip in the
				// application open until the mouse leaves.
				ToolTipManager.sharedInstance().setDismissDelay(
						Integer.MAX_VALUE);
				return component;
			}
		} else {
			component.setBackground(Color.WHITE);
			return component;
		}
	}
}
