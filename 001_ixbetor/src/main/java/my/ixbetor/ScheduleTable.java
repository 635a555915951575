package my.ixbetor;

import javax.swing.JTable;

/**
 * Table whose cell editability is decided by the settings panel.
 * 
 */
final class ScheduleTable extends JTable {
	private GraphSettingsPanel owner;

	ScheduleTable(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final boolean isCellEditable(final int row, final int col) {
		// Each cell asks the panel, so editability can follow the panel's current state.
		return this.owner.isScheduleCellEditable(row, col);
	}
}
