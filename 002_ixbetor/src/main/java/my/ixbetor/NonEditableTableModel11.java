/*
 * DefaultTableModel built from the given rows and headers whose cells all report not editable,
 * blocking in-table editing by users.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel11 extends DefaultTableModel
{
  NonEditableTableModel11(AlarmTablePanel alarmTablePanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
