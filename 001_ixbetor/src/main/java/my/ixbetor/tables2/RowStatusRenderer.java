/*
 * Colours each row from its entry's status, which is looked up through the Dashboard with the row
 * index JTable passes, and draws the text in bold.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class RowStatusRenderer extends DefaultTableCellRenderer {
   private Dashboard owner;

   RowStatusRenderer(final Dashboard dashboard) {
      super();
      this.owner = dashboard;
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      final Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // status 2 or 20 shades yellow, 0 or 1 shades red, and anything else shades white. rowEntry
      // is called up to four times per cell, and this background replaces the selection colour.
      if (this.owner.rowEntry(row).status != 2 && this.owner.rowEntry(row).status != 20) {
         if (this.owner.rowEntry(row).status == 0 || this.owner.rowEntry(row).status == 1) {
            tableCellRendererComponent.setBackground(Color.RED);
         } else {
            tableCellRendererComponent.setBackground(Color.WHITE);
         }
      } else {
         tableCellRendererComponent.setBackground(Color.YELLOW);
      }
      tableCellRendererComponent.setFont(tableCellRendererComponent.getFont().deriveFont(1));
      return tableCellRendererComponent;
   }
}
