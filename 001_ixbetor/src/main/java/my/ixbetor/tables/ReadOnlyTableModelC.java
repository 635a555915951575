/*
 * Keeps the given rows and headers like DefaultTableModel, but reports every cell as not editable,
 * so JTable opens no editor.
 */
package my.ixbetor.tables;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModelC extends DefaultTableModel {
   ReadOnlyTableModelC(
         final AlarmFrame owner, 
         final Object[][] data, 
         final Object[] headers) {
      super(data,headers);
   }

   @Override
   public final boolean isCellEditable(int row, int column) {
      return false;
   }
}
