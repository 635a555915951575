/*
 * Wraps the given data and column names in a DefaultTableModel that answers false for every
 * editability query, making the table read-only.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel2 extends DefaultTableModel
{
  NonEditableTableModel2(DeviceScheduleEditor deviceScheduleEditor, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
