/*
 * Renders bold cells whose colour depends only on one cellEditors3 entry, chosen when the renderer
 * is built. Every cell using this renderer therefore shows the same colour, whatever its row.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Bold status cell coloured from cellEditors3[1 + index].state: 13 or 17 gives yellow, 16 red,
 * anything else white.
 */
public final class StatusRowRenderer extends DefaultTableCellRenderer {
   private int index;
   private ReportPrinter owner;

   public StatusRowRenderer(ReportPrinter owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Unlike the other renderers in this package, this one does not centre the text.
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Entry 0 of cellEditors3 is skipped, so index 0 reads entry 1. Each branch sets a colour,
      // so none carries over from the previous cell.
      if (this.owner.cellEditors3[1 + this.index].state == 13 || this.owner.cellEditors3[1 + this.index].state == 17) {
         component.setBackground(Color.YELLOW);
      } else if (this.owner.cellEditors3[1 + this.index].state == 16) {
         component.setBackground(Color.RED);
      } else {
         component.setBackground(Color.WHITE);
      }

      // Style 1 is Font.BOLD.
      component.setFont(component.getFont().deriveFont(1));
      return component;
   }
}
