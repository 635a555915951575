/*
 * Centres each cell and colours it from the owner's active block mode and device type. It also
 * gives the cell a tool tip of its own value that is set to stay up indefinitely.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class ToolTipCapacityRenderer extends DefaultTableCellRenderer {

	private AlarmDisplay owner;

	ToolTipCapacityRenderer (AlarmDisplay d){
		this.owner = d;
	}

	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		  setHorizontalAlignment( SwingConstants.CENTER );
	    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    // Yellow for mode 0 or 8 to 14, and also for mode 31 when the type code is 120. Otherwise
	    // modes 2 and 3 give red and the rest white.
	    if (this.owner.activeBlock().mode == 0 || this.owner.activeBlock().mode == 8 ||
	    		this.owner.activeBlock().mode == 9 || this.owner.activeBlock().mode == 10 ||
	    		this.owner.activeBlock().mode == 11 || this.owner.activeBlock().mode == 12 ||
	    		this.owner.activeBlock().mode == 13 || this.owner.activeBlock().mode == 14 ||
	    		this.owner.activeBlock().mode ==31 & this.owner.deviceInfo.typeCode == 120)
	    	cell.setBackground( Color.YELLOW );
	    else { 
	    	if (this.owner.activeBlock().mode == 2 || this.owner.activeBlock().mode == 3)
	    		cell.setBackground( Color.RED );
	    	else
	    		cell.setBackground( Color.WHITE );
	    }
		// A null value leaves the previous tool tip text on this reused renderer. A
		// NullPointerException here is reported through the owner's logger unless that key is
		// muted.
		try {
			if (table.getValueAt(row, column)!= null)
				this.setToolTipText(table.getValueAt(row, column).toString());
		} catch (NullPointerException ex) {
			if (!owner.logger.isMuted("MV14-Init Cap Cont-CellRend"))
				this.owner.logger.report(ex,"Error setting Capacity Control tool tips", 1);
		}
		
		//keep the tool tip shown indefinitely
		ToolTipManager.sharedInstance().getDismissDelay();
		// The ToolTipManager is shared, so this delay applies to every tool tip in the
		// application.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
	 
	    return cell;
 }

}
