/*
 * Cell renderer that groups rows by the loops of the owner's condenserModel and colors cells by
 * row position only. Each group spans three fixed rows plus one row per stage of its loop. The
 * group's second row is green, column 0 of the other rows is light gray, and all other cells are
 * white. Only loopCount values 1 through 6 are handled.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ModeRowRenderer2 extends DefaultTableCellRenderer {
   private CircuitTableView owner;

   ModeRowRenderer2(CircuitTableView owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The row that starts each group is highlighted green; the first column is gray.
      if (this.owner.condenserModel.loopCount == 6) {
         // Group k's green row is 1 + 3k + the stage counts of loops 0 to k-1. Example: stage
         // counts 4 then 2 give green rows 1, 8 and 13 for the first three groups.
         if (row == 1 || row == 4 + this.owner.condenserModel.loops[0].stageCount || row == 7 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount || row == 10 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount + this.owner.condenserModel.loops[2].stageCount || row == 13 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount + this.owner.condenserModel.loops[2].stageCount + this.owner.condenserModel.loops[3].stageCount || row == 16 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount + this.owner.condenserModel.loops[2].stageCount + this.owner.condenserModel.loops[3].stageCount + this.owner.condenserModel.loops[4].stageCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.condenserModel.loopCount == 5) {
         // Five groups apply the same formula using loops[0] to loops[3].
         if (row == 1 || row == 4 + this.owner.condenserModel.loops[0].stageCount || row == 7 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount || row == 10 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount + this.owner.condenserModel.loops[2].stageCount || row == 13 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount + this.owner.condenserModel.loops[2].stageCount + this.owner.condenserModel.loops[3].stageCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.condenserModel.loopCount == 4) {
         // Four groups read the stage counts of loops[0] through loops[2].
         if (row == 1 || row == 4 + this.owner.condenserModel.loops[0].stageCount || row == 7 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount || row == 10 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount + this.owner.condenserModel.loops[2].stageCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.condenserModel.loopCount == 3) {
         // Three groups: green rows are 1, 4 + s0 and 7 + s0 + s1.
         if (row == 1 || row == 4 + this.owner.condenserModel.loops[0].stageCount || row == 7 + this.owner.condenserModel.loops[0].stageCount + this.owner.condenserModel.loops[1].stageCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.condenserModel.loopCount == 2) {
         // With two loops, green covers only columns 0 to 2. Later columns in those rows turn
         // white.
         if ((row == 1 || row == 4 + this.owner.condenserModel.loops[0].stageCount) && column < 3) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.condenserModel.loopCount == 1) {
         // One loop: row 1 alone is green, and no stage count is read.
         if (row == 1) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      }

      // Any other loopCount sets no color, leaving the one super chose, such as the selection
      // color.
      return component;
   }
}
