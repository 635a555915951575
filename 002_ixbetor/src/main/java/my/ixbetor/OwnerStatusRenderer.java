/*
 * Colours every cell the same, chosen from owner.alarmLog.version, which is read again on each
 * cell paint; the row plays no part.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
final class OwnerStatusRenderer extends DefaultTableCellRenderer {
	private DiagnosticsPanel owner;
	
	OwnerStatusRenderer(DiagnosticsPanel parent) {
		owner = parent;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// super runs first, so the colour below overrides the default background, including the
		// selection highlight.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Example: version 12 matches here and gives yellow, 3 gives red, and 2 or 5 match neither
		// test and give white.
		if(owner.alarmLog.version == 0 || owner.alarmLog.version == 8 || owner.alarmLog.version == 9
				|| owner.alarmLog.version == 10 || owner.alarmLog.version == 11 || owner.alarmLog.version == 12
				|| owner.alarmLog.version == 13 || owner.alarmLog.version == 14)
			component.setBackground(Color.YELLOW);
		else if(owner.alarmLog.version == 3)
			component.setBackground(Color.RED);
		else
			component.setBackground(Color.WHITE);
		return component;
	}
}
