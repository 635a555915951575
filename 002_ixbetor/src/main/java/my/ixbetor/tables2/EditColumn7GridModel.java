/*
 * Table model over the given rows and column names in which only column 7 can be edited.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class EditColumn7GridModel extends DefaultTableModel {
   EditColumn7GridModel(AlarmDisplay owner, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      return column == 7;
   }
}
