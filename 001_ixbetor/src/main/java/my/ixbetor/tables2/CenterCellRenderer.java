/*
 * Table cell renderer that centres every cell it draws; colours, font and text come unchanged from
 * DefaultTableCellRenderer.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterCellRenderer extends DefaultTableCellRenderer {

   CenterCellRenderer(final Dashboard dashboard) {
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      // 0 is SwingConstants.CENTER. It is set before super returns this same label, so the
      // component is already centred.
      this.setHorizontalAlignment(0);
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }
}
