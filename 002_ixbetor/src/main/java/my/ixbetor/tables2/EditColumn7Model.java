/*
 * Table model over the given rows and column names in which only column 7 can be edited by the
 * user.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class EditColumn7Model extends DefaultTableModel {
   EditColumn7Model(AlarmDisplay owner, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      if (column == 7) {
         return true;
      } else {
         return false;
      }
   }
}
