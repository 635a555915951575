package my.ixbetor.editors;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;

import my.ixbetor.UnitSession;

/**
 * Editor of the sensor value column: rows that were given a combo box (the on/off inputs) are
 * edited with it, starting on a single click; other rows use the check box.
 */
public final class SensorCellEditor2 extends DefaultCellEditor {
	UnitSession config;
	private JComboBox[] comboBoxes = new JComboBox[100];

	public SensorCellEditor2(JCheckBox box, UnitSession config) {
		super(box);
		this.config = config;
		setClickCountToStart(1);
	}

	public final void setComboBox(int row, JComboBox box) {
		// Rows outside the array are ignored.
		if (row < comboBoxes.length) {
			comboBoxes[row] = box;
		}
	}

	@Override
	public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (row < comboBoxes.length && comboBoxes[row] != null)
			return comboBoxes[row];
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
