/*
 * DefaultTableModel over the given rows and column names that reports every cell read-only, so
 * JTable never opens an editor.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class NonEditableModelC extends DefaultTableModel {
   
      NonEditableModelC(AlarmDisplay owner, Object[][] array, Object[] array2) {
         super(array, array2);
      }

      public final boolean isCellEditable(int i, int j) { return false; }
   
} // final class NonEditableModelC
