/*
 * Renders table cells bold and centred, with a background picked from the alarm state in the
 * owner's cellEditors entry for the same row.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours each row from the owner's alarm state at the same row index, so cellEditors must have
 * at least as many entries as the table has rows.
 */
public final class AlarmRowRenderer extends DefaultTableCellRenderer {
   private ReportPrinter owner;

   public AlarmRowRenderer(ReportPrinter owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setHorizontalAlignment(0);
      // The renderer is shared across cells, so clearing the background lets it fall back to the
      // table's colours. Without this, a colour set for an earlier row would stay on rows whose
      // entry is not ready.
      this.setBackground(null);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (this.owner.cellEditors[row].ready) {
         // Ready rows get a state colour after super has run, so the colour also replaces the
         // selection highlight.
         if (this.owner.cellEditors[row].code == 1 || this.owner.cellEditors[row].code == 2 || this.owner.cellEditors[row].code == 14) {
            component.setBackground(Color.YELLOW);
         } else if (this.owner.cellEditors[row].code == 0 || this.owner.cellEditors[row].code == 10 || this.owner.cellEditors[row].code == 15 || this.owner.cellEditors[row].code == 16) {
            component.setBackground(Color.RED);
         } else {
            component.setBackground(Color.WHITE);
         }
      }

      // Style 1 is Font.BOLD.
      component.setFont(component.getFont().deriveFont(1));
      return component;
   }
}
