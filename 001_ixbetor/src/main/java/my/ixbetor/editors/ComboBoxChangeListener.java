/*
 * Reacts to a combo box selection in one table row by sending a copy of that row's point
 * configuration whose manual value is the selected index.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.protocol.PointConfig;

final class ComboBoxChangeListener implements ActionListener {
	private JTable table;
	private int row;
	private TableEditor owner;

	public ComboBoxChangeListener(TableEditor tableEditor, JTable table, int id) {
		this.owner = tableEditor;
		this.table = table;
		this.row = id;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		String action = event.getActionCommand();
		// Commands other than "comboBoxChanged" from the combo box are ignored.
		if ("comboBoxChanged".equals(action)) {
			@SuppressWarnings("unchecked")
			final JComboBox<String> combo = (JComboBox<String>) event.getSource();
			final PointConfig cfg = this.owner.editor.newConfig();
			cfg.unpack(this.owner.editor.getConfig(this.row).pack());
			final int selected = combo.getSelectedIndex();
			cfg.manValue = (byte) selected;
			// The row is zero-based but the sent index is one-based, so row 0 goes out as 1.
			this.owner.editor.sender.send((byte) 2, 5, this.row + 1, 1, cfg.pack());
			// Cancelling the column 2 editor ends editing without writing the combo value into the
			// table model.
			this.table.getCellEditor(this.row, 2).cancelCellEditing();
		}
	}
}
