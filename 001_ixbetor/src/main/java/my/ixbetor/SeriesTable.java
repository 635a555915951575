package my.ixbetor;

import javax.swing.JTable;

/**
 * Table whose cell editability is decided by the settings panel.
 * 
 */
final class SeriesTable extends JTable {
	private GraphSettingsPanel owner;

	SeriesTable(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final boolean isCellEditable(final int row, final int col) {
		// Editability is decided per cell by the panel, so it can change while the table stays the
		// same.
		return this.owner.isSeriesCellEditable(row, col);
	}
}
