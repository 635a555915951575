/*
 * Draws cells centred and in bold, with a background taken from the Dashboard's current
 * primaryState rather than from the cell's own value.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PrimaryStateColorRenderer extends DefaultTableCellRenderer {
   private Dashboard owner;

   PrimaryStateColorRenderer(final Dashboard dashboard) {
      super();
      this.owner = dashboard;
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value,
                                                        final boolean isSelected, final boolean hasFocus,
                                                        final int row, final int column) {
      final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // DefaultTableCellRenderer returns itself, so centring after the super call still affects
      // the returned component.
      this.setHorizontalAlignment(JLabel.CENTER);

      // primaryState 0 or 2 shades yellow, 1 shades red, other values white.
      if (owner.currentState().primaryState == 0 || owner.currentState().primaryState == 2) {
         comp.setBackground(Color.YELLOW);
      } else if (owner.currentState().primaryState == 1) {
         comp.setBackground(Color.RED);
      } else {
         comp.setBackground(Color.WHITE);
      }

      // Bold is derived again from the current font on every call.
      comp.setFont(comp.getFont().deriveFont(Font.BOLD));
      return comp;
   }
}
