/*
 * Holds the supplied data and column names like DefaultTableModel, but reports every cell as not
 * editable, so users cannot edit it.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel10 extends DefaultTableModel
{
  NonEditableTableModel10(AlarmTablePanel alarmTablePanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
