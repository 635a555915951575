/*
 * Colours each cell from the state of the circuit at the matching row index in
 * owner.capControl.circuits, with bold text on every cell.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
final class GvStatusRenderer2 extends DefaultTableCellRenderer {
	private CircuitTableView owner;
	
	GvStatusRenderer2(CircuitTableView parent) {
		owner = parent;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// The row number is used directly as the array index, so circuits must cover all table
		// rows; state 2 gives yellow, 0 red, and 5 white.
		if(owner.capControl.circuits[row].state == 2 || owner.capControl.circuits[row].state == 20)
			component.setBackground(Color.YELLOW);
		else if(owner.capControl.circuits[row].state == 0 || owner.capControl.circuits[row].state == 1)
			component.setBackground(Color.RED);
		else
			component.setBackground(Color.WHITE);
		// Bold applies to every cell after the colour is chosen, derived from the font the
		// superclass just set.
		component.setFont(component.getFont().deriveFont(Font.BOLD));
		return component;
	}
}
