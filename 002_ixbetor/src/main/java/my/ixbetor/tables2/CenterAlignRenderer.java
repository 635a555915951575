/*
 * Cell renderer that centres the text and otherwise keeps the default table look.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterAlignRenderer extends DefaultTableCellRenderer {
   CenterAlignRenderer(AlarmDisplay owner) {
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // 0 is SwingConstants.CENTER.
      this.setHorizontalAlignment(0);
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }
}
