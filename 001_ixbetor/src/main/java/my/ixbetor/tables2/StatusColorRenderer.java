/*
 * Colours every cell from the owner's active block mode, not from the cell's own value, leaving
 * the text at default alignment.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer extends DefaultTableCellRenderer {

	private Dashboard owner;

	StatusColorRenderer (Dashboard d){
		this.owner = d;
	}
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    // Modes 0 and 8 to 14 give yellow, modes 2 and 3 give red, and any other mode gives white.
	    // activeBlock() is called again for each comparison, so the colour reflects whatever block
	    // it returns at paint time.
	    if (this.owner.activeBlock().mode == 0 || this.owner.activeBlock().mode == 8 ||
	    		this.owner.activeBlock().mode == 9 || this.owner.activeBlock().mode == 10 ||
	    		this.owner.activeBlock().mode == 11 || this.owner.activeBlock().mode == 12 ||
	    		this.owner.activeBlock().mode == 13 || this.owner.activeBlock().mode == 14)
	    	cell.setBackground( Color.YELLOW );
	    else { 
	    	if (this.owner.activeBlock().mode == 2 || this.owner.activeBlock().mode == 3)
	    		cell.setBackground( Color.RED );
	    	else
	    		cell.setBackground( Color.WHITE );
	    }
	    return cell;
 }

}
