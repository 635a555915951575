/*
 * Holds the passed rows and headers as a DefaultTableModel and reports every cell as non-editable,
 * keeping its table read-only.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel8 extends DefaultTableModel
{
  NonEditableTableModel8(DiagnosticsPanel diagnosticsPanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
