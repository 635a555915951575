/*
 * Centres a cell and colours it from the owner's current reading. It picks a scale index, formats
 * that scale's range as text, parses the number back and passes it to colorFor. Coloured cells
 * also get their own value as a tool tip.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityValueRenderer extends DefaultTableCellRenderer {

	private AlarmDisplay owner;

	CapacityValueRenderer (AlarmDisplay d){
		this.owner = d;
	}
	
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		setHorizontalAlignment(SwingConstants.CENTER);
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// True only when every bit of mask 80 is set in the reading's flags.
		boolean c1Mode = (this.owner.currentReading().flags & 80) == 80;
		Color col;
		int idx;
		// Type code 120 takes the index from readingAt(2). Otherwise, in c1Mode with capacityMode
		// 2, bit 1 of flagC picks valueFw over valueFv. In every other case, bit 1 of flags picks
		// valueI over valueH.
		if (this.owner.deviceInfo.typeCode == 120)
				idx = this.owner.readingAt(2);
		else {
			if (c1Mode && this.owner.activeBlock().capacityMode == 2)
				idx = ((this.owner.currentReading().flagC & 1) == 1) ? (int)this.owner.currentReading().valueFw : (int)this.owner.currentReading().valueFv;
			else
				idx = ((this.owner.currentReading().flags & 1) == 1) ? (int)this.owner.currentReading().valueI : (int)this.owner.currentReading().valueH;
		}
		// 255, or an index past the scales array, leaves the cell white and sets no tool tip.
		if (idx == 255 || idx >= this.owner.scales.length)
			cell.setBackground(Color.WHITE);
		else {
			short rrr_range = this.owner.scales[idx].rangeCode;
			char rrr_uni = this.owner.unitChar(idx);
			// Commas become dots and the last character is dropped before parsing. For example,
			// the text 12,5 followed by one suffix character yields 12.5.
			float ff = (Float.valueOf(AlarmDisplay.formatFixedWithSuffix(rrr_range, this.owner.precision(idx), rrr_uni).replace(",", ".").substring(0, AlarmDisplay.formatFixedWithSuffix(
				rrr_range, this.owner.precision(idx), rrr_uni).replace(",", ".").length()-1))).floatValue();
			// capacityMode above 1 colours against channel 162. It uses limit channels 163 and
			// 164, or for type code 120 channel 162's own low and high values. Otherwise it uses
			// channel 0 with channels 1 and 2.
			if (this.owner.activeBlock().capacityMode > 1) {
				if (this.owner.deviceInfo.typeCode != 120)
					col = this.owner.colorFor(ff, (short)162, true, (short)163, (short)164);
				else 
					col = this.owner.colorFor(ff, (short)162, false, this.owner.channels[162].lowValue, this.owner.channels[162].highValue);
			} else 
				col = this.owner.colorFor(ff, (short)0, true, (short)1, (short)2);
			
			cell.setBackground(col);
			try {
				if (table.getValueAt(row, column)!= null)
					this.setToolTipText(table.getValueAt(row, column).toString());
			} catch (NullPointerException ex) {
				if (!owner.logger.isMuted("MV14-Init Cap Cont-CellRend"))
					this.owner.logger.report(ex,"Error setting Capacity Control tool tips", 1);
			}
			ToolTipManager.sharedInstance().getDismissDelay();
			// The shared ToolTipManager is global, so this delay applies to every tool tip in the
			// application.
			ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		}
	    return cell;
 }

}
