/*
 * Table cell editor that hands out a per-row combo box after one click, only for sessions with
 * level 30 or more. registerComboBox stores each box by row and attaches a ComboSelectionListener
 * that writes the choice to the device.
 */
package my.ixbetor.editors;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.UnitSession;
import my.ixbetor.WindowPlacer;

public final class ComboBoxCellEditor extends DefaultCellEditor {
	UnitSession device;
	private JComboBox[] comboBoxes;
	WindowPlacer tableHelper;
	public ComboBoxCellEditor(JComboBox box, UnitSession device) {
		super(box);
		comboBoxes = new JComboBox[100];
		tableHelper = new WindowPlacer();
		this.device = device;
		setClickCountToStart(1);
	}
	public final void registerComboBox(int index, JComboBox box, JTable table) {
		// Only rows 0 to 99 can be registered, and larger indexes are ignored.
		if (index < comboBoxes.length) {
			comboBoxes[index] = box;
			ComboSelectionListener comboListener = new ComboSelectionListener(this, table,
					index);
			comboBoxes[index].addActionListener(comboListener);
		}
	}
	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (comboBoxes[row] != null && device.authLevel >= 30)
			return comboBoxes[row];
		return null;
	}
}
