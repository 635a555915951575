/*
 * DefaultTableModel over the given data and column names in which no cell is editable, since
 * isCellEditable always returns false.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel9 extends DefaultTableModel
{
  NonEditableTableModel9(AlarmTablePanel alarmTablePanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
