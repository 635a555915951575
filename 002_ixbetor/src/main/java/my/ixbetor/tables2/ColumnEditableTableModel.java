/*
 * A table model over the given data and headers that looks up whether a cell is editable by its
 * column.
 */
package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

final class ColumnEditableTableModel extends DefaultTableModel {
   /**
    * Indexed by column number, so only columns 0 and 1 have an entry, and both are false.
    */
   private boolean[] editable = {false, false};

   ColumnEditableTableModel(final ConfigPanel panel, final Object[][] data, final Object[] columnNames) {
      super(data, columnNames);
   }

   @Override
   public final boolean isCellEditable(final int row, final int column) {
      return this.editable[column];
   }
}
