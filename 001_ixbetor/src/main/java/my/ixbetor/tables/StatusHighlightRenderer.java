package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Cell renderer that colors cells by the code of the selected entry.
 */
final class StatusHighlightRenderer extends DefaultTableCellRenderer {
	private AlarmFrame frame;

	StatusHighlightRenderer(final AlarmFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// Every cell gets the same colour, decided only by the selected entry's code, not by the
		// row or column.
		Component tempComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The non-short-circuit & binds tighter than ||, so the mode check applies only to code
		// 31.
		if (this.frame.getSelectedEntry().code == 0 || this.frame.getSelectedEntry().code == 8 || this.frame.getSelectedEntry().code == 9 || this.frame.getSelectedEntry().code == 10 || this.frame.getSelectedEntry().code == 11 || this.frame.getSelectedEntry().code == 12 || this.frame.getSelectedEntry().code == 13 || this.frame.getSelectedEntry().code == 14 || this.frame.getSelectedEntry().code == 31 & this.frame.siteInfo.mode == 120) {
			tempComponent.setBackground(Color.YELLOW);
		} else if (this.frame.getSelectedEntry().code == 2 || this.frame.getSelectedEntry().code == 3) {
			tempComponent.setBackground(Color.RED);
		} else {
			tempComponent.setBackground(Color.WHITE);
		}

		return tempComponent;
	}
}
