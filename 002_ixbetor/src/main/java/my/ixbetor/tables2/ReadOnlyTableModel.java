/*
 * Table model whose cells the JTable never lets the user edit. Calling setValueAt directly on the
 * model still changes its data.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModel extends DefaultTableModel {
   public ReadOnlyTableModel(ReportPrinter owner, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      return false;
   }
}
