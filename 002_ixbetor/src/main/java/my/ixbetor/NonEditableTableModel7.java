/*
 * Table model built from the given data and column names whose isCellEditable returns false
 * everywhere, preventing any cell editing.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel7 extends DefaultTableModel
{
  NonEditableTableModel7(DiagnosticsPanel diagnosticsPanel, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
