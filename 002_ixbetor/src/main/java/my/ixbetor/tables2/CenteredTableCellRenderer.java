/*
 * A default cell renderer that centers each cell's content horizontally; the device passed to the
 * constructor is not stored.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredTableCellRenderer extends DefaultTableCellRenderer {
   CenteredTableCellRenderer(final AlarmDisplay device) {
   }

   public final Component getTableCellRendererComponent(final JTable table, final Object value,
         final boolean isSelected, final boolean hasFocus, final int row, final int column) {

      // Alignment 0 is SwingConstants.CENTER. It is set before the superclass fills in the text
      // and colors.
      this.setHorizontalAlignment(0);
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }

}
