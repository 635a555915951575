/*
 * Renderer that paints every cell light gray, whatever its row, value or selection state.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class GrayRenderer1 extends DefaultTableCellRenderer {
   GrayRenderer1(DeviceScheduleEditor editor) {
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // This runs after super has already chosen the selection or table color, so the gray
      // replaces it in every case.
      component.setBackground(Color.LIGHT_GRAY);
      return component;
   }
}
