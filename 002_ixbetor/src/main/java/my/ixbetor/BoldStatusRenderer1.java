/*
 * Renders each cell bold, coloring it by the state of the capControl3.circuits entry with the same
 * index as the row, so the table's rows must line up with that array.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BoldStatusRenderer1 extends DefaultTableCellRenderer {
   private CircuitTableView owner;

   BoldStatusRenderer1(CircuitTableView owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // State 2 or 20 gives yellow, 0 or 1 gives red, and any other value gives white. This is
      // applied after super, so it also replaces the selection color.
      if (this.owner.capControl3.circuits[row].state != 2 && this.owner.capControl3.circuits[row].state != 20) {
         if (this.owner.capControl3.circuits[row].state == 0 || this.owner.capControl3.circuits[row].state == 1) {
            component.setBackground(Color.RED);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else {
         component.setBackground(Color.YELLOW);
      }

      // Style 1 is Font.BOLD; the current face and size are kept.
      component.setFont(component.getFont().deriveFont(1));
      return component;
   }
}
