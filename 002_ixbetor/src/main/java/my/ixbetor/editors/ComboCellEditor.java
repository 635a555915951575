package my.ixbetor.editors;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.UnitSession;

/**
 * Manual-mode editor of the relay-output status table: one combo box per row, at most 100, that
 * starts editing on a single click. A choice is written to the unit by ComboBoxChangeListener.
 */
public final class ComboCellEditor extends DefaultCellEditor {
	UnitSession device;
	private JComboBox[] comboBoxes = new JComboBox[100];

	public ComboCellEditor(JComboBox box, UnitSession device) {
		super(box);
		this.device = device;
		setClickCountToStart(1);
	}

	public final void registerComboBox(int row, JComboBox box, JTable table) {
		// Rows outside the array are ignored.
		if (row < comboBoxes.length) {
			comboBoxes[row] = box;
			comboBoxes[row].addActionListener(new ComboBoxChangeListener(this, row, table));
		}
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// No editor for rows without a combo box or below access level 30.
		if (comboBoxes[row] != null && device.authLevel >= 30)
			return comboBoxes[row];
		return null;
	}
}
