/*
 * Shades rows light grey or white from the owner's slot configuration. Rows 0–3 are always grey,
 * and later rows are grey only while they fall within usedSlots.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SlotShadeRenderer extends DefaultTableCellRenderer {
   private AlarmDisplay owner;

   SlotShadeRenderer(final AlarmDisplay dashboard) {
      super();
      this.owner = dashboard;
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value,
                                                        final boolean isSelected, final boolean hasFocus,
                                                        final int row, final int column) {
      final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      Color c = Color.white;
      int slotLight = owner.slotConfig.usedSlots;

      // In layout mode 0, a row is white when row / 2 + 2 exceeds usedSlots: with usedSlots 3,
      // rows 4 and 5 give 4 and are white. In other modes, row / 4 is compared instead: with
      // usedSlots 1, row 8 gives 2 and is white. Row 0–3 always stays grey.
      if (owner.slotConfig.layoutMode == 0) {
         if (row >= 4 && row / 2 + 2 > slotLight) {
            c = Color.white;
         } else {
            c = Color.LIGHT_GRAY;
         }
      } else if (row >= 4 && row / 4 > slotLight) {
         c = Color.white;
      } else {
         c = Color.LIGHT_GRAY;
      }

      comp.setBackground(c);
      return comp;
   }
}
