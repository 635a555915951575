/*
 * Renders a cell with bold black text on a background color that AlarmDisplay.valueColor picks
 * from the device, the kind of the entry at the cell's row, and the cell value.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ValueColorRenderer2 extends DefaultTableCellRenderer {
   private AlarmDisplay device;

   ValueColorRenderer2(final AlarmDisplay device) {
      super();
      this.device = device;
   }

   public final Component getTableCellRendererComponent(final JTable table, final Object value,
         final boolean isSelected, final boolean hasFocus, final int row, final int column) {

      final Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
            row, column);
      // Opacity is forced so that the background set below is actually painted.
      if (c instanceof JComponent) {
         ((JComponent) c).setOpaque(true);
      }

      c.setForeground(Color.BLACK);
      c.setBackground(AlarmDisplay.valueColor(device, this.device.getEntry(row).kind, value));
      // Style 1 is Font.BOLD, derived from whatever font the superclass set.
      c.setFont(c.getFont().deriveFont(1));
      return c;
   }
}
