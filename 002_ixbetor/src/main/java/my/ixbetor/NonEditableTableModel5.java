/*
 * DefaultTableModel over the given data and column names that refuses user edits in every cell by
 * always answering not editable.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel5 extends DefaultTableModel
{
  NonEditableTableModel5(DiagnosticsPanel diagnosticsPanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
