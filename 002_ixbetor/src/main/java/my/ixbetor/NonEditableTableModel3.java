/*
 * Table model holding the supplied rows and column names; isCellEditable is always false, so the
 * JTable never opens a cell editor.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel3 extends DefaultTableModel
{
  NonEditableTableModel3(DeviceScheduleEditor deviceScheduleEditor, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
