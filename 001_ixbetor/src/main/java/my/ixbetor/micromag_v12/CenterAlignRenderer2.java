/*
 * Draws table cells the way DefaultTableCellRenderer does, except that the text is centered
 * horizontally.
 */
package my.ixbetor.micromag_v12;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterAlignRenderer2 extends DefaultTableCellRenderer
{
	CenterAlignRenderer2(AlarmLogTab frame)
	{
	}

	public final Component getTableCellRendererComponent(
			JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column)
	{
		// Alignment is set before the superclass call, so the component it returns is already
		// centered in each cell.
		super.setHorizontalAlignment(SwingConstants.CENTER);
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		return component;
	}
}
