/*
 * Colours every cell from one channel's value rather than from the cell's own row. The channel
 * found by findChannel(1) is formatted, parsed and passed to colorFor with the limits at index
 * 162.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ValueCellRenderer extends DefaultTableCellRenderer
{
	private AlarmDisplay owner;
	ValueCellRenderer(AlarmDisplay o) {owner = o; }

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Colour the cell by the channel's current value
		int acChanIndex = owner.findChannel(1); short acVals; char acPoss;
		// 255 means no channel was found; that value, or an index past entries, gives a white
		// cell.
		if(acChanIndex != 255)
			if(acChanIndex < owner.entries.length){
				acVals = owner.entries[acChanIndex].code;
				acPoss = owner.unitOf(acChanIndex);

				String vs = AlarmDisplay.format(acVals, owner.decimalPlaces(acChanIndex), acPoss);
				// Commas become dots before the last character is dropped, so the text 12,5 plus
				// one trailing character parses as 12.5.
				vs = vs.replace(",", ".").substring(0, (vs.replace(",", ".").length()-1)); // Strip the MEASUREMENT Character
				float acValue = Float.valueOf(vs);
				c.setBackground( owner.colorFor(acValue, 162, false, owner.limits[162].min, owner.limits[162].max));
			}
			else c.setBackground(Color.WHITE);
		else c.setBackground(Color.WHITE);

		return c;
	}
}
