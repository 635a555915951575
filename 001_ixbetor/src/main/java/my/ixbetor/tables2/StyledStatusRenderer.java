/*
 * Colours each row from the owner's status for that row and renders its cells in bold.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StyledStatusRenderer extends DefaultTableCellRenderer {

	private Dashboard owner;

	StyledStatusRenderer (Dashboard d){
		this.owner = d;
	}
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Status code 2 or 20 gives yellow, 0 or 1 gives red, and anything else gives white.
		// statusFor(row) is looked up again for each test, so the code must stay stable while one
		// cell paints.
		if (this.owner.statusFor(row).code == 2 || this.owner.statusFor(row).code == 20)
			cell.setBackground( Color.YELLOW );
		else {
	    	if (this.owner.statusFor(row).code == 0 || this.owner.statusFor(row).code == 1)
	    		cell.setBackground( Color.RED );
	    	else
	    		cell.setBackground( Color.WHITE );
	    }
		//set to bold
	    cell.setFont(cell.getFont().deriveFont(Font.BOLD));
	    return cell;
 }

}
