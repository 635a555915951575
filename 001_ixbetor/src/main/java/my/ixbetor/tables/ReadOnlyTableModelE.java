/*
 * Holds the given rows and headers as a DefaultTableModel, but isCellEditable answers false for
 * every cell, so JTable never opens an editor.
 */
package my.ixbetor.tables;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModelE extends DefaultTableModel {
   ReadOnlyTableModelE(
         final AlarmFrame owner, 
         final Object[][] data, 
         final Object[] headers) {
      super(data,headers);
   }

   @Override
   public final boolean isCellEditable(
         final int row, 
         final int column) {
      return false;
   }
}
