/*
 * Table model over the given rows and column names that reports every column as String and no cell
 * as editable; both lookups index three-entry arrays, so columnIndex must be 0 to 2.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class ColumnClassTableModel extends DefaultTableModel {
   private Class[] columnClasses;
   private boolean[] cellEditable;

   ColumnClassTableModel(MainFrame2 frame, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
      this.columnClasses = new Class[]{String.class, String.class, String.class};
      this.cellEditable = new boolean[]{false, false, false};
   }

   public final Class getColumnClass(int columnIndex) {
      return this.columnClasses[columnIndex];
   }

   public final boolean isCellEditable(int rowIndex, int columnIndex) {
      return this.cellEditable[columnIndex];
   }

}
