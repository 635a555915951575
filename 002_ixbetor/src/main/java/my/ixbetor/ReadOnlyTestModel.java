/*
 * Table model built from the supplied test rows and headers that marks every cell as non-editable
 * for display only.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTestModel extends DefaultTableModel {
	ReadOnlyTestModel(AlarmTablePanel atp, Object[][] rowData,
				Object[] columnNames) {
		super(rowData, columnNames);
		}

		//Make modification and saving impossible
	@Override
	public final boolean isCellEditable(int row, int col) {
		return false;
		}
	
}
