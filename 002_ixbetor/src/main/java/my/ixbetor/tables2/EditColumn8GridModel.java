/*
 * Table model over the given rows and column names in which only column 8 can be edited by the
 * user.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class EditColumn8GridModel extends DefaultTableModel {
   EditColumn8GridModel(AlarmDisplay owner, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      if (column == 8) {
         return true;
      } else {
         return false;
      }
   }
}
