/*
 * Renders centred cells coloured by the kind of alarm code each table row stands for, looked up
 * through a map from row to code index.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusColorRenderer2 extends DefaultTableCellRenderer {
   private int[] rowIndexes;
   private AlarmDisplay owner;

   StatusColorRenderer2(AlarmDisplay owner, int[] rowIndexes) {
      this.owner = owner;
      // rowIndexes needs an entry for every table row. For example, rowIndexes[2] = 9 colours row
      // 2 from alarmCodes[9].
      this.rowIndexes = rowIndexes;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setHorizontalAlignment(0);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Each branch sets a colour, so no background from a previous cell can carry over on this
      // shared renderer.
      if (this.owner.alarmCodes[this.rowIndexes[row]].kind == 4 || this.owner.alarmCodes[this.rowIndexes[row]].kind == 5 || this.owner.alarmCodes[this.rowIndexes[row]].kind == 6 || this.owner.alarmCodes[this.rowIndexes[row]].kind == 7) {
         component.setBackground(Color.YELLOW);
      } else if (this.owner.alarmCodes[this.rowIndexes[row]].kind == 3) {
         component.setBackground(Color.RED);
      } else {
         component.setBackground(Color.WHITE);
      }

      return component;
   }
}
