/*
 * Centres each cell and sets its tool tip to the cell's own value text, without changing any
 * colours.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class ToolTipRenderer extends DefaultTableCellRenderer {

	private Dashboard owner;	
	ToolTipRenderer (Dashboard d){
		this.owner = d;
	}
	
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		  setHorizontalAlignment( SwingConstants.CENTER );
	    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A null value keeps whatever tool tip text this reused renderer last had. A
		// NullPointerException is logged unless that key is muted.
		try {
			if (table.getValueAt(row, column)!= null)
				this.setToolTipText(table.getValueAt(row, column).toString());
		} catch (NullPointerException ex) {
			if (!owner.logger.isMuted("MV14-Init Cap Cont-CellRend"))
				this.owner.logger.report(ex,"Error setting Capacity Control tool tips", 1);
		}
		
		//keep the tool tip shown indefinitely
		ToolTipManager.sharedInstance().getDismissDelay();
		// Because the ToolTipManager is shared, this delay affects all tool tips in the
		// application.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
	 
	    return cell;
 }

}
