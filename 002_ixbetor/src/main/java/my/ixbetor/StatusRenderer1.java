/*
 * Renderer whose background depends only on the owner's capControl3.unitAddress, not on the row,
 * column or value, so every cell it draws gets the same color at any one moment.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusRenderer1 extends DefaultTableCellRenderer {
   private CircuitTableView owner;

   StatusRenderer1(CircuitTableView owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // unitAddress 0 or 8 through 14 gives yellow, 2 or 3 gives red, and any other value, such as
      // 1, 4 to 7 or 15, gives white. Because it is set after super, the color also covers the
      // selection highlight.
      if (this.owner.capControl3.unitAddress == 0 || this.owner.capControl3.unitAddress == 8 || this.owner.capControl3.unitAddress == 9 || this.owner.capControl3.unitAddress == 10 || this.owner.capControl3.unitAddress == 11 || this.owner.capControl3.unitAddress == 12 || this.owner.capControl3.unitAddress == 13 || this.owner.capControl3.unitAddress == 14) {
         component.setBackground(Color.YELLOW);
      } else if (this.owner.capControl3.unitAddress == 2 || this.owner.capControl3.unitAddress == 3) {
         component.setBackground(Color.RED);
      } else {
         component.setBackground(Color.WHITE);
      }

      return component;
   }
}
