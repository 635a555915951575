/*
 * Paints a centered table cell with a background color worked out from a channel reading picked
 * through the host's current model type and formula. The first switch picks the channel and the
 * second picks the color. A channel of 255, or one past the channels array, leaves the cell plain
 * white.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * CHECK FORMULAS FOR ACTIVE CELL CONTROL CODE AND USE THAT CODE TO SET THE COLOR
 *
 */
final class CapacityColorRenderer extends DefaultTableCellRenderer {

	private CapacityView host;

	CapacityColorRenderer(CapacityView host) {
		this.host = host;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		this.setHorizontalAlignment(0);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		boolean bitCheck;
		int channel=0;
		short rawValue;
		switch (this.host.currentState().modelType) {
		case 2:
			channel = this.host.formulaChannel(1);
			break;
		case 3:
		case 5:
			// If bit 7 of controlBits is set, formula slot 0 is used. Otherwise bits 6 and 5 both
			// set pick firstInput, bit 6 picks secondInput, bit 5 picks thirdInput, and neither
			// picks slot 2. Example: controlBits 64 gives (64 & 96) >> 5 = 2, then (64 & 64) >> 5
			// = 2, so secondInput.
			bitCheck = (this.host.currentFormula().controlBits & 128) >> 7 == 0;
			if (!bitCheck) {
				channel = this.host.formulaChannel(0);
			} else if ((this.host.currentFormula().controlBits & 96) >> 5 == 3) {
				channel = this.host.currentFormula().firstInput;
			} else if ((this.host.currentFormula().controlBits & 64) >> 5 == 2) {
				channel = this.host.currentFormula().secondInput;
			} else if ((this.host.currentFormula().controlBits & 32) >> 5 == 1) {
				channel = this.host.currentFormula().thirdInput;
			} else {
				channel = this.host.formulaChannel(2);
			}
			break;
		default:
			channel = this.host.formulaChannel(2);
		}

		if (channel != 255 && channel < this.host.channels.length) {
			 rawValue = this.host.channels[channel].rawValue;
			char unit = this.host.unitSymbol(channel);
			String text = CapacityView.formatReading(rawValue, this.host.channelScale(channel), unit);
			// A decimal comma becomes a point and the final character is dropped so Float.valueOf
			// can parse the text, e.g. "12,5" followed by one character yields 12.5.
			text = text.replace(",", ".");
			float level = Float.valueOf(text.substring(0, text.length() - 1)).floatValue();
			Color color;
			switch (this.host.currentState().modelType) {
			case 2:
				color = this.host.levelColor(level, 162, false, this.host.settings[162].lowLevel, this.host.settings[162].highLevel);
				break;
			case 3:
			case 5:
				// Uses the same bit order as above, but the input branches color the input number
				// itself, not the reading, against setting 106. With no input bit set the cell
				// stays white.
				bitCheck = (this.host.currentFormula().controlBits & 128) >> 7 == 1;
				if (bitCheck) {
					color = this.host.levelColor(level, 219, false, this.host.settings[219].lowLevel, this.host.settings[219].highLevel);
				} else if ((this.host.currentFormula().controlBits & 96) >> 5 == 3) {
					color = this.host.levelColor(this.host.currentFormula().firstInput, 106, false, this.host.settings[106].lowLevel,this.host.settings[106].highLevel);
				} else if ((this.host.currentFormula().controlBits & 64) >> 5 == 2) {
					color = this.host.levelColor(this.host.currentFormula().secondInput, 106, false, this.host.settings[106].lowLevel,this.host.settings[106].highLevel);
				} else if ((this.host.currentFormula().controlBits & 32) >> 5 == 1) {
					color = this.host.levelColor(this.host.currentFormula().thirdInput, 106, false,this.host.settings[106].lowLevel, this.host.settings[106].highLevel);
				} else {
					color = Color.WHITE;
				}
				break;
			default:
				color = this.host.levelColor(level, 0, true, 1, 2);
			}

			cell.setBackground(color);
			
			// A NullPointerException while fetching the value goes to the host's error log instead
			// of breaking the paint.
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
			// The shared ToolTipManager is global, so this delay reaches every tool tip in the
			// application.
			ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
			return cell;
		} else {
			cell.setBackground(Color.WHITE);
			return cell;
		}
	}
}
