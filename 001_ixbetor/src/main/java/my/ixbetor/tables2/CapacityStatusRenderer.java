/*
 * Renders centred cells whose background follows the dashboard's settings status, not the cell
 * value: red for status 1 or 2, white otherwise.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityStatusRenderer extends DefaultTableCellRenderer {

	private Dashboard owner;

	CapacityStatusRenderer (Dashboard d){
		this.owner = d;
	}

	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		  setHorizontalAlignment( SwingConstants.CENTER );
	    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    	// The test ignores row and column, so every cell using this renderer shows the same
	    	// colour at any moment.
	    	if (this.owner.settings.status == 1 || this.owner.settings.status == 2)
	    		cell.setBackground( Color.RED );
	    	else
	    		cell.setBackground( Color.WHITE );
	    return cell;
 }

}
