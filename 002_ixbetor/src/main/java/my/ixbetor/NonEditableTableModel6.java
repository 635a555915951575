/*
 * Stores the supplied rows and headers and marks every cell non-editable, so JTable users can view
 * but not change the values.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel6 extends DefaultTableModel
{
  NonEditableTableModel6(DiagnosticsPanel diagnosticsPanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
