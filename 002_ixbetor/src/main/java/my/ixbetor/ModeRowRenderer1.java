/*
 * Cell renderer that groups rows by the loops of the owner's plantManData and colors cells by
 * position only. Each group spans three fixed rows plus one row per pump and per chiller in its
 * loop. The group's second row is green, column 0 of the other rows is light gray, and the rest is
 * white. loopCount selects one of six branches, and each branch reads only the counts of the loops
 * before the last one.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ModeRowRenderer1 extends DefaultTableCellRenderer {
   private CircuitTableView owner;

   ModeRowRenderer1(CircuitTableView owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The row that starts each group is highlighted green; the first column is gray.
      if (this.owner.plantManData.loopCount == 6) {
         // Group k's green row is 1 + 3k + the pump and chiller counts of loops 0 to k-1. Example:
         // if loop 0 has 2 pumps and 1 chiller and loop 1 has 1 of each, the first three groups
         // have green rows 1, 7 and 12.
         if (row == 1 || row == 4 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) || row == 7 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) || row == 10 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) + (this.owner.plantManData.loops[2].pumpCount + owner.plantManData.loops[2].chillerCount) || row == 13 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) + (this.owner.plantManData.loops[2].pumpCount + owner.plantManData.loops[2].chillerCount) + (this.owner.plantManData.loops[3].pumpCount + owner.plantManData.loops[3].chillerCount) || row == 16 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) + (this.owner.plantManData.loops[2].pumpCount + owner.plantManData.loops[2].chillerCount) + (this.owner.plantManData.loops[3].pumpCount + owner.plantManData.loops[3].chillerCount) + (this.owner.plantManData.loops[4].pumpCount + owner.plantManData.loops[4].chillerCount)) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.loopCount == 5) {
         // Five groups use the same formula; loops[0] through loops[3] must exist.
         if (row == 1 || row == 4 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) || row == 7 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) || row == 10 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) + (this.owner.plantManData.loops[2].pumpCount + owner.plantManData.loops[2].chillerCount) || row == 13 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) + (this.owner.plantManData.loops[2].pumpCount + owner.plantManData.loops[2].chillerCount) + (this.owner.plantManData.loops[3].pumpCount + owner.plantManData.loops[3].chillerCount)) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.loopCount == 4) {
         // Four groups: only loops[0] to loops[2] are read.
         if (row == 1 || row == 4 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) || row == 7 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) || row == 10 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount) + (this.owner.plantManData.loops[2].pumpCount + owner.plantManData.loops[2].chillerCount)) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.loopCount == 3) {
         // Three groups need the counts of loops[0] and loops[1].
         if (row == 1 || row == 4 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) || row == 7 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount) + (this.owner.plantManData.loops[1].pumpCount + owner.plantManData.loops[1].chillerCount)) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.loopCount == 2) {
         // Only in the two-loop case is green limited to columns 0 to 2. Columns 3 and above on
         // these rows fall through to white.
         if ((row == 1 || row == 4 + (this.owner.plantManData.loops[0].pumpCount + owner.plantManData.loops[0].chillerCount)) && column < 3) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.loopCount == 1) {
         // A single loop needs no counts, and only row 1 is green.
         if (row == 1) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      }

      // For a loopCount outside 1 to 6 no color is set here, so the background is whatever the
      // superclass call chose.
      return component;
   }
}
