/*
 * Read-only table model: it stores the given data and headers and returns false from
 * isCellEditable for every row and column.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel4 extends DefaultTableModel
{
  NonEditableTableModel4(CircuitTableView circuitTableView, Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  @Override
  public final boolean isCellEditable(int row, int column) { return false; }
}
