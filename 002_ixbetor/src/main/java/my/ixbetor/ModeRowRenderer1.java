package my.ixbetor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colors rows of a table laid out as groups taken from plantManData.sections.
 */
final class ModeRowRenderer1 extends DefaultTableCellRenderer {
   private CircuitTableView owner;

   ModeRowRenderer1(CircuitTableView owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The row that starts each group is highlighted green; the first column is gray.
      if (this.owner.plantManData.groupCount == 6) {
         // Reads sections[0] through sections[4], so sections must hold at least groupCount - 1
         // entries.
         if (row == 1 || row == 4 + this.owner.plantManData.sections[0].rowCount || row == 7 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount || row == 10 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount + this.owner.plantManData.sections[2].rowCount || row == 13 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount + this.owner.plantManData.sections[2].rowCount + this.owner.plantManData.sections[3].rowCount || row == 16 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount + this.owner.plantManData.sections[2].rowCount + this.owner.plantManData.sections[3].rowCount + this.owner.plantManData.sections[4].rowCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.groupCount == 5) {
         if (row == 1 || row == 4 + this.owner.plantManData.sections[0].rowCount || row == 7 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount || row == 10 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount + this.owner.plantManData.sections[2].rowCount || row == 13 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount + this.owner.plantManData.sections[2].rowCount + this.owner.plantManData.sections[3].rowCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.groupCount == 4) {
         if (row == 1 || row == 4 + this.owner.plantManData.sections[0].rowCount || row == 7 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount || row == 10 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount + this.owner.plantManData.sections[2].rowCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.groupCount == 3) {
         if (row == 1 || row == 4 + this.owner.plantManData.sections[0].rowCount || row == 7 + this.owner.plantManData.sections[0].rowCount + this.owner.plantManData.sections[1].rowCount) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.groupCount == 2) {
         // With two groups only the first three columns of a green row turn green; the rest fall
         // through to gray or white.
         if ((row == 1 || row == 4 + this.owner.plantManData.sections[0].rowCount) && column < 3) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      } else if (this.owner.plantManData.groupCount == 1) {
         if (row == 1) {
            component.setBackground(Color.GREEN);
         } else if (column == 0) {
            component.setBackground(Color.lightGray);
         } else {
            component.setBackground(Color.WHITE);
         }
      }

      return component;
   }
}
