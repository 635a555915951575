/*
 * Colors each table row by the position of the points2 entry it shows. An entry is visible when
 * partN is not 255 and partJ is no higher than authLevel. Table row n is taken to be the n-th
 * visible entry. Positions fall into fixed bands of 25 that set the background.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Cell renderer that colors each row by the position of its visible alarm entry.
 */
public final class SeverityRowRenderer extends DefaultTableCellRenderer {
	private AlarmTablePanel frame;

	public SeverityRowRenderer(final AlarmTablePanel frame) {
		this.frame = frame;
	}
	
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		
		// The visible-index list is rebuilt on each cell render, in the same order as points2;
		// slots past counter keep the default 0.
		int [] itemIndex = new int [ this.frame.points2.length ];
		int counter = 0;
		
		for (int index = 0; index < this.frame.points2.length; index++) {
			if (this.frame.points2[index].partN != 255 && this.frame.authLevel >= this.frame.points2[index].partJ) {
				itemIndex[counter] = index;
				counter++;
			}
		}
		
		Component temp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Position is 1-based: an entry at index 50 gives 51, which is green. A row at or past the
		// visible count reads a 0 slot, so it gets position 1 and light gray.
		int position = itemIndex[row] + 1;
		
		// The first band covers 1 to 20, and each later band is 25 wide; positions from 221 on
		// fall back to light gray.
		if (position <= 20) {
			temp.setBackground(Color.LIGHT_GRAY);
		} else if (position <= 45) {
			temp.setBackground(Color.CYAN);
		} else if (position <= 70) {
			temp.setBackground(Color.GREEN);
		} else if (position <= 95) {
			temp.setBackground(Color.ORANGE);
		} else if (position <= 120) {
			temp.setBackground(Color.PINK);
		} else if (position <= 145) {
			temp.setBackground(Color.getHSBColor(0.5f, 0.65f, 0.68f));
		} else if (position <= 170) {
			temp.setBackground(Color.YELLOW);
		} else if (position <= 195) {
			temp.setBackground(Color.getHSBColor(0.45f, 0.84f, 0.85f));
		} else if (position <= 220) {
			temp.setBackground(Color.DARK_GRAY);
		} else {
			temp.setBackground(Color.LIGHT_GRAY);
		}
		
		return temp;
	}
}
