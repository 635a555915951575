/*
 * Colours a table from a shared SlotPalette. Rendering a column 0 cell assigns that row a free
 * slot, and the row's other cells then take the colour at that slot's index. Slots fill in the
 * order rows are first rendered.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SlotColorRenderer extends DefaultTableCellRenderer {

	SlotColorRenderer(AlarmDisplay d, SlotPalette sl){
		this.owner = d;
		this.palette = sl;
	}
	
	private SlotPalette palette;
	private AlarmDisplay owner;

	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (column == 0){
			cell.setBackground(Color.lightGray);
			// Registration runs only while slot 7 is still -1. The scan stops at the row's
			// existing slot or claims the first free one, so rows 3 then 5 get cyan and green.
			if (this.owner.hasSlot(row) && this.palette.slots[7] == -1) {
				for (int i = 0; i < this.palette.slots.length; ++i){
					if (this.palette.slots[i] == row)
						break;
					if (this.palette.slots[i] == -1) {
						this.palette.slots[i] = row;
						break;
					}
				}
			}
		}
		else if (row == 0 && column == 1 && this.owner.sensor.value < 2)
			cell.setBackground(Color.RED);
		else if (this.owner.hasSlot(row)) {
			// A row with a slot but no palette entry yet stays white.
			Color c = Color.WHITE;
			for (int i = 0; i < this.palette.slots.length; ++i){
				if (this.palette.slots[i] == row){
					c = (this.palette.colors[i]);
					break;
				}
			}
			cell.setBackground(c);
		} else {
			cell.setBackground(Color.WHITE);
		}
		return cell;
	}

}
