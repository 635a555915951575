/*
 * Draws every cell of its column centred, and otherwise keeps DefaultTableCellRenderer's text,
 * colours and selection handling unchanged.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterValueRenderer extends DefaultTableCellRenderer {

   CenterValueRenderer(final AlarmDisplay dashboard) {
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      // Applied before super, which returns this renderer, so the returned component is centred
      // for every row.
      this.setHorizontalAlignment(0);//SwingConstants.CENTER
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }
}
