/*
 * Cell renderer that centres the text of each cell it draws and otherwise keeps the default look.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
final class GvCenteredRenderer4 extends DefaultTableCellRenderer {	
	GvCenteredRenderer4(CircuitTableView parent) {}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Alignment is set before the superclass builds the component, so every cell painted by
		// this shared instance is centred.
		setHorizontalAlignment(SwingConstants.CENTER);
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,  column);
	}
}
