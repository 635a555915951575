/*
 * Draws table cells with horizontally centered text and otherwise as DefaultTableCellRenderer
 * does; the panel passed to the constructor is not kept.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Cell renderer that centers its text.
 */
public final class CenteredCellRenderer extends DefaultTableCellRenderer {
	public CenteredCellRenderer(final AlarmTablePanel this_) {
	}
	
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// Set before delegating, because the superclass returns this same renderer component,
		// which is then already centered.
		super.setHorizontalAlignment(SwingConstants.CENTER);
		

		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
