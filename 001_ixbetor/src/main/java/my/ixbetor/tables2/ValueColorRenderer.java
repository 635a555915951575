/*
 * Colours cells from the owner's current reading. Bit 1 of its flags picks valueI or valueH as a
 * scale index. That scale's range is formatted, parsed back and passed to colorFor with channel
 * 162 or channel 0 limits, depending on capacityMode.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ValueColorRenderer extends DefaultTableCellRenderer {

	private Dashboard owner;

	ValueColorRenderer (Dashboard d){
		this.owner = d;
	}
	
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		short idx = ((this.owner.currentReading().flags & 1) == 1) ? (short)this.owner.currentReading().valueI : (short)this.owner.currentReading().valueH;
		// 255, or an index beyond the scales array, leaves the cell white.
		if (idx == 255 || idx >= this.owner.scales.length)
			cell.setBackground(Color.WHITE);
		else {
			short rrr_range = this.owner.scales[idx].rangeCode;
			char rrr_uni = this.owner.unitChar(idx);
			// Commas become dots and the last character is cut before parsing, so 3,75 followed by
			// one suffix character reads as 3.75.
			float ff = (Float.valueOf(Dashboard.formatValue(rrr_range, this.owner.precision(idx), rrr_uni).replace(",", ".").substring(0, Dashboard.formatValue(
				rrr_range, this.owner.precision(idx), rrr_uni).replace(",", ".").length()-1))).floatValue();
			if (this.owner.activeBlock().capacityMode > 1)
				cell.setBackground(this.owner.colorFor(ff, (short)162, true, (short)163, (short)164));
			else 
				cell.setBackground(this.owner.colorFor(ff, (short)0, true, (short)1, (short)2));
		}
	    return cell;
 }

}
