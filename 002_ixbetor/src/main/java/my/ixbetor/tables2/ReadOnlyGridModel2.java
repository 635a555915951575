package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model in which no cell can be edited.
 */
final class ReadOnlyGridModel2 extends DefaultTableModel {
   ReadOnlyGridModel2(AlarmDisplay owner, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      return false;
   }
}
