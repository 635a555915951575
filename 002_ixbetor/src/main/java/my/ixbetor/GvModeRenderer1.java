/*
 * The background colour comes from owner.capControl.unitAddress, which is read again on every cell
 * paint, so a new value shows on the table's next repaint.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours cells by the single capControl unit state, not by the row. Every cell using this renderer gets
 * the same colour.
 */
@SuppressWarnings("serial")
final class GvModeRenderer1 extends DefaultTableCellRenderer {
	private CircuitTableView owner;
	
	GvModeRenderer1(CircuitTableView parent) {
		owner = parent;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// super runs first, so the colour chosen below replaces the default background, including
		// the selection highlight.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,  column);
		// Example: unitAddress 11 matches this first test and gives yellow, 3 gives red, and 5, or
		// any value outside 0, 2, 3 and 8 to 14, falls through to white.
		if(owner.capControl.unitAddress == 0 || owner.capControl.unitAddress == 8 || owner.capControl.unitAddress == 9 || 
				owner.capControl.unitAddress == 10 || owner.capControl.unitAddress == 11 || owner.capControl.unitAddress == 12 || 
				owner.capControl.unitAddress == 13 || owner.capControl.unitAddress == 14)
			component.setBackground(Color.YELLOW);
		else if(owner.capControl.unitAddress == 2 || owner.capControl.unitAddress == 3)
			component.setBackground(Color.RED);
		else
			component.setBackground(Color.WHITE);
		return component;
	}
}
