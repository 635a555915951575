/*
 * DefaultTableModel for DeviceScheduleEditor data whose isCellEditable returns false for every
 * cell.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyModel8 extends DefaultTableModel {
   ReadOnlyModel8(DeviceScheduleEditor editor, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
   }

   public final boolean isCellEditable(int row, int column) {
      return false;
   }
}
