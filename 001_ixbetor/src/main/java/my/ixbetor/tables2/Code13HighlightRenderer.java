/*
 * Renders centred cells yellow when the owner's first record has code 13, and white otherwise.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class Code13HighlightRenderer extends DefaultTableCellRenderer {

	private AlarmDisplay owner;

	Code13HighlightRenderer (AlarmDisplay d){
		this.owner = d;
	}

	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		  setHorizontalAlignment( SwingConstants.CENTER );
	    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    // Only records[0] is checked, whatever the row or column, so all cells share one colour.
	    // An empty records array would throw here.
	    if (this.owner.records[0].code == 13)
	    	cell.setBackground( Color.YELLOW );
	    else 
	    	cell.setBackground( Color.WHITE );
	    return cell;
 }

}
