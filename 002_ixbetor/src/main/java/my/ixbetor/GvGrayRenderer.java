/*
 * Cell renderer that paints every cell it draws with a gray background and bold text, on top of
 * the default rendering.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
final class GvGrayRenderer extends DefaultTableCellRenderer {	
	GvGrayRenderer(CircuitTableView parent) {}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// This is set after super, so it replaces the selection colour the default renderer just
		// applied, and selected cells stay gray too.
		component.setBackground(Color.GRAY);
		component.setFont(component.getFont().deriveFont(Font.BOLD));
		return component;
	}
}
