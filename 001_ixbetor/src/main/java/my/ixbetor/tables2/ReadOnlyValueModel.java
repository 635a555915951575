/*
 * DefaultTableModel over the given rows and column names whose isCellEditable answers false for
 * any row and column.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyValueModel extends DefaultTableModel {

   ReadOnlyValueModel(final AlarmDisplay form, final Object[][] data, final Object[] columnNames) {
      super(data, columnNames);
   }

   @Override
   public final boolean isCellEditable(final int row, final int column) {
      return false;
   }
}
