/*
 * Paints each cell white or light gray by row number alone, using the device's state2 threshold
 * and mode. Rows 0 to 9 are always gray.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class RangeBackgroundRenderer extends DefaultTableCellRenderer {
   private AlarmDisplay device;

   RangeBackgroundRenderer(final AlarmDisplay device) {
      super();
      this.device = device;
   }

   public final Component getTableCellRendererComponent(final JTable table, final Object value,
         final boolean isSelected, final boolean hasFocus, final int row, final int column) {

      final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
            row, column);

      Color color = Color.WHITE;
      final byte threshold = this.device.state2.threshold;
       // Mode 0 groups rows in eights counted from row 2. With threshold 3, row 25 is gray since
       // 23/8 is 2, but row 26 is white. Other modes group rows in tens, so row 29 is gray and row
       // 30 is white.
       if (this.device.state2.mode == 0) {
         if (row < 10 || (row - 2) / 8 < threshold) {
            color = Color.LIGHT_GRAY;
         }
      } else if (row < 10 || row / 10 < threshold) {
         color = Color.LIGHT_GRAY;
      }

      c.setBackground(color);
      return c;
   }
}
