/*
 * Draws cells through the default label renderer with centred horizontal alignment, keeping its
 * usual text, selection and focus colours.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Only centres cell text; the AlarmDisplay argument is accepted but not kept.
 */
final class CenteredRendererB extends DefaultTableCellRenderer {

	CenteredRendererB (AlarmDisplay d){
		
	}
	
	@Override
	public final Component getTableCellRendererComponent (final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		  // Alignment is set again on each call because this one label component is reused for
		  // every cell it paints.
		  setHorizontalAlignment( SwingConstants.CENTER );
	    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    return cell;
 }

}
