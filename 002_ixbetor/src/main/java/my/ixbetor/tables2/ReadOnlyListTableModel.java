/*
 * A table model over the supplied data and column headers that refuses every edit; the device
 * argument is accepted but not stored.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyListTableModel extends DefaultTableModel {
   public ReadOnlyListTableModel(final ReportPrinter device, final Object[][] data, final Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(final int row, final int column) {
      return false;
   }
}
