package my.ixbetor;

import javax.swing.JTable;

/**
 * Table whose cell editability is decided by the settings panel.
 * 
 */
final class SummaryTable extends JTable {
	private GraphSettingsPanel owner;

	SummaryTable(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final boolean isCellEditable(final int row, final int col) {
		// Delegates so the panel can lock or unlock summary cells without swapping the model.
		return this.owner.isSummaryCellEditable(row, col);
	}
}
