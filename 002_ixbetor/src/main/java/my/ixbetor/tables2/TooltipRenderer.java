/*
 * Renders centred cells that use their own value as a tooltip, and stretches the shared tooltip
 * dismiss delay so tips stay up.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class TooltipRenderer extends DefaultTableCellRenderer {
   private AlarmDisplay owner;

   TooltipRenderer(AlarmDisplay owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setHorizontalAlignment(0);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      try {
         // A null cell leaves the tooltip as it was. A NullPointerException is logged unless
         // errorLog already has the key.
         if (table.getValueAt(row, column) != null) {
            this.setToolTipText(table.getValueAt(row, column).toString());
         }
      } catch (NullPointerException e) {
         if (!this.owner.errorLog.isLogged("MV14-Init Cap Cont-CellRend")) {
            this.owner.errorLog.log(e, "Error setting Capacity Control tool tips", 1);
         }
      }

      ToolTipManager.sharedInstance().getDismissDelay();
      // Integer.MAX_VALUE is the largest delay allowed, and the setting applies to every component
      // using ToolTipManager.
      ToolTipManager.sharedInstance().setDismissDelay(2147483647);
      return component;
   }
}
