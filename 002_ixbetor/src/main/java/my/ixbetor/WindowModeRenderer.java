/*
 * The cell colour is taken from owner.alarmSnapshot.unitAddress, which is read again each time a
 * cell paints, so a changed value shows on the next repaint.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours cells by the single alarmSnapshot unit state, so every cell using this renderer gets the same
 * colour.
 */
@SuppressWarnings("serial")
final class WindowModeRenderer extends DefaultTableCellRenderer {
	private AlarmTablePanel owner;
	
	WindowModeRenderer(AlarmTablePanel parent) {
		owner = parent;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The default component is built first, so the background set below replaces both the
		// normal and the selection colour.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Example: unitAddress 10 passes this test and gives yellow, 2 gives red, and 6, or any
		// value outside 0, 2, 3 and 8 to 14, gives white.
		if(owner.alarmSnapshot.unitAddress == 0 || owner.alarmSnapshot.unitAddress == 8 || owner.alarmSnapshot.unitAddress == 9 || owner.alarmSnapshot.unitAddress == 10
				|| owner.alarmSnapshot.unitAddress == 11 || owner.alarmSnapshot.unitAddress == 12 || owner.alarmSnapshot.unitAddress == 13 ||
				owner.alarmSnapshot.unitAddress == 14)
			component.setBackground(Color.YELLOW);
		else if(owner.alarmSnapshot.unitAddress == 2 || owner.alarmSnapshot.unitAddress == 3)
			component.setBackground(Color.RED);
		else
			component.setBackground(Color.WHITE);
		return component;
	}
}
