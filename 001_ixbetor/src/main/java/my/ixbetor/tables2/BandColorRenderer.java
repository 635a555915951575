/*
 * Paints each cell's background by which channel its row shows. On every call it rebuilds a map
 * from visible row to channel index. It then puts the one-based channel number into fixed colour
 * bands.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BandColorRenderer extends DefaultTableCellRenderer {

	BandColorRenderer(AlarmDisplay d){
		this.owner = d;
	}
	
	private AlarmDisplay owner;
		
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		
		// A row is visible when its channel's slot is not 255 and the owner's level reaches its
		// minLevel, or its minLevel is 3. Entries past numTags keep the default 0.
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
		// For example, a row mapped to channel index 30 gives 31, which falls in the 21 to 45 cyan
		// band. Numbers above 220 fall back to light gray.
		int xx = rowMap[row] + 1;
		if (xx <= 20)
			cell.setBackground(Color.LIGHT_GRAY);
		else if (xx <= 45)
			cell.setBackground(Color.CYAN);
		else if (xx <= 70)
			cell.setBackground(Color.GREEN);
		else if (xx <= 95)
			cell.setBackground(Color.ORANGE);
		else if (xx <= 120)
			cell.setBackground(Color.PINK);
		else if (xx <= 145)
			cell.setBackground(Color.getHSBColor((float) 0.50, (float) 0.65, (float) 0.68));
		else if (xx <= 170)
			cell.setBackground(Color.YELLOW);
		else if (xx <= 195)
			cell.setBackground(Color.getHSBColor((float) 0.45, (float) 0.84, (float) 0.85));
		else if (xx <= 220)
			cell.setBackground(Color.DARK_GRAY);
		else
			cell.setBackground(Color.LIGHT_GRAY);
		return cell;
	}

}
