package my.ixbetor.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

import my.ixbetor.UnitSession;

/**
 * Text editor of a name column; it keeps the session whose table it edits.
 */
public final class NameCellEditor extends DefaultCellEditor {
	UnitSession device;

	public NameCellEditor(JTextField field, UnitSession device) {
		super(field);
		this.device = device;
	}
}
