/*
 * Colours each cell by the state of the circuit at the same row index in owner.ramStoreG.circuits,
 * and always draws its text in bold.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
final class GvStatusRenderer1 extends DefaultTableCellRenderer {
	private CircuitTableView owner;
	
	GvStatusRenderer1(CircuitTableView parent) {
		owner = parent;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// row indexes circuits directly, so the array needs an entry for every table row; for
		// example state 20 gives yellow, 1 gives red and 7 gives white.
		if(owner.ramStoreG.circuits[row].state == 2 || owner.ramStoreG.circuits[row].state == 20)
			component.setBackground(Color.YELLOW);
		else if(owner.ramStoreG.circuits[row].state == 0 || owner.ramStoreG.circuits[row].state == 1)
			component.setBackground(Color.RED);
		else
			component.setBackground(Color.WHITE);
		// Bold is derived from the component's current font after the colour step, for every cell
		// whatever its state.
		component.setFont(component.getFont().deriveFont(Font.BOLD));
		return component;
	}
}
