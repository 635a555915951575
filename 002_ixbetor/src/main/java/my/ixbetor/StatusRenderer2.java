/*
 * Renderer that colors every cell from one shared value, the owner's alarmState.unitAddress, so
 * row, column and cell value have no effect on the background.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusRenderer2 extends DefaultTableCellRenderer {
   private CircuitTableView owner;

   StatusRenderer2(CircuitTableView owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Yellow for unitAddress 0 or 8 to 14, red for 2 or 3, and white for anything else, for
      // example 1, 5 or 20. Applied after super, this also replaces the selection color.
      if (this.owner.alarmState.unitAddress == 0 || this.owner.alarmState.unitAddress == 8 || this.owner.alarmState.unitAddress == 9 || this.owner.alarmState.unitAddress == 10 || this.owner.alarmState.unitAddress == 11 || this.owner.alarmState.unitAddress == 12 || this.owner.alarmState.unitAddress == 13 || this.owner.alarmState.unitAddress == 14) {
         component.setBackground(Color.YELLOW);
      } else if (this.owner.alarmState.unitAddress == 2 || this.owner.alarmState.unitAddress == 3) {
         component.setBackground(Color.RED);
      } else {
         component.setBackground(Color.WHITE);
      }

      return component;
   }
}
