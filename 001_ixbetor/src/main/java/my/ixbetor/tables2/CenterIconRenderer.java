/*
 * Centres every cell it paints and otherwise relies on DefaultTableCellRenderer for text, colours
 * and selection highlighting.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenterIconRenderer extends DefaultTableCellRenderer {

   CenterIconRenderer(final AlarmDisplay dashboard) {
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      // 0 equals SwingConstants.CENTER; the renderer returns itself from super, so this setting
      // reaches the painted cell.
      this.setHorizontalAlignment(0);
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
   }
}
