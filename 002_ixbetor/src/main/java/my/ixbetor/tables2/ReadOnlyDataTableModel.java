package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * A table model that refuses every edit.
 */
final class ReadOnlyDataTableModel extends DefaultTableModel {
   ReadOnlyDataTableModel(final AlarmDisplay device, final Object[][] data, final Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(final int row, final int column) {
      return false;
   }
}
