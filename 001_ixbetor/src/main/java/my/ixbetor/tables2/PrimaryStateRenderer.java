/*
 * Centres and bolds cells, colouring them from the AlarmDisplay's current primaryState: yellow for
 * 0 or 2, red for 1, white otherwise.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PrimaryStateRenderer extends DefaultTableCellRenderer {
   private AlarmDisplay owner;

   PrimaryStateRenderer(final AlarmDisplay dashboard) {
      super();
      this.owner = dashboard;
   }

   @Override
   public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
      Component tableCellRendererComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      this.setHorizontalAlignment(0);
      // The branch order is inverted but gives the same mapping: only values other than 0 and 2
      // reach this test, where 1 is red and the rest white.
      if (this.owner.currentState().primaryState != 0 && this.owner.currentState().primaryState != 2) {
         if (this.owner.currentState().primaryState == 1) {
            tableCellRendererComponent.setBackground(Color.RED);
         } else {
            tableCellRendererComponent.setBackground(Color.WHITE);
         }
      } else {
         tableCellRendererComponent.setBackground(Color.YELLOW);
      }
      // deriveFont(int) takes a style, and 1 is Font.BOLD.
      tableCellRendererComponent.setFont(tableCellRendererComponent.getFont().deriveFont(1));
      return tableCellRendererComponent;
   }
}
