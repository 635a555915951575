/*
 * Renderer for DeviceScheduleEditor tables that centers each cell's text and draws the rest as the
 * default renderer does.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredRenderer8 extends DefaultTableCellRenderer {
   CenteredRenderer8(DeviceScheduleEditor editor) {
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Alignment 0 is SwingConstants.CENTER, set on this label before super returns it.
      this.setHorizontalAlignment(0);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      return component;
   }
}
