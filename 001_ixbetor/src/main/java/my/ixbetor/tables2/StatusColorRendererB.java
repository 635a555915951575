/*
 * Applies the same mode-based colouring as StatusColorRenderer: the colour depends only on the
 * owner's active block, so all cells match.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRendererB extends DefaultTableCellRenderer {

	private Dashboard owner;

	StatusColorRendererB (Dashboard d){
		this.owner = d;
	}
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    // Yellow for mode 0 or any mode from 8 to 14. Otherwise, red for mode 2 or 3 and white for
	    // the rest. For example, mode 9 is yellow, mode 3 is red and mode 5 is white.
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
