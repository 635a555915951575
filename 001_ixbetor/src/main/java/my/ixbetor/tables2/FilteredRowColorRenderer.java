/*
 * Colours dashboard cells by the kind of channel each visible row shows. Matching column groups
 * turn yellow, and every other cell takes the table's own row colour.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

final class FilteredRowColorRenderer extends DefaultTableCellRenderer {

	FilteredRowColorRenderer(Dashboard d){
		this.owner = d;
	}
	
	private Dashboard owner;
		
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		
		// Rebuilt on each call: a row is visible when its channel's slot is not 255 and the level
		// reaches its minLevel, or its minLevel is 3.
		int[] rowMap = new int[this.owner.channels.length];
		int numTags = 0;
		 //map visible rows to channel indices
		 for (int j = 0; j < this.owner.channels.length; ++j){
				if (this.owner.channels[j].slot != 255 &&
						(this.owner.level >= this.owner.channels[j].minLevel || this.owner.channels[j].minLevel == 3)){
					rowMap[numTags] = j;
					++numTags;
				}
		 }
		 
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Kinds 2 and 3 highlight columns 2 to 4, kind 5 columns 5 to 7, kind 6 columns 8 to 10,
		// kind 10 columns 12 to 14, and kind 11 columns 15 to 17. For example, a kind 6 row is
		// yellow in column 9. The table must be a ColoredTable.
		if (((this.owner.channels[rowMap[row]].kind == 2 || this.owner.channels[rowMap[row]].kind == 3)
			&& (column == 2 || column == 3 || column == 4)) ||
			((this.owner.channels[rowMap[row]].kind == 5) && (column == 5 || column == 6 || column ==7)) ||
			((this.owner.channels[rowMap[row]].kind == 6) && (column == 8 || column == 9 || column == 10)) ||
			((this.owner.channels[rowMap[row]].kind == 10) && (column == 12 || column == 13 || column == 14)) ||
			((this.owner.channels[rowMap[row]].kind == 11) && (column == 15 || column == 16 || column == 17))
			)
			cell.setBackground( Color.yellow );
		else
			cell.setBackground(((ColoredTable)table).rowColor(row));
		return cell;
	}

}
