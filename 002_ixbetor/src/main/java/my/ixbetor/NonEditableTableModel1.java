/*
 * Table model over the given rows and column names that rejects every cell edit, so its JTable
 * stays read-only.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel1 extends DefaultTableModel
{
  NonEditableTableModel1(DeviceScheduleEditor deviceScheduleEditor, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
