/*
 * Row r reads supplies[r], so table rows must line up with the Dashboard's supplies array; the
 * color is recomputed from the supply's live state on every repaint.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer extends DefaultTableCellRenderer {
   
      private Dashboard controller;
   
      StatusCellRenderer(Dashboard owner){
         super(); controller = owner;
      }
   
    /** Colors the cell background by the state of the power supply in that row
     *  and draws the text in bold. */
	
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		// Clearing the stored background lets super fall back to the table's colors, so an
		// inactive row does not keep the previous row's color.
		this.setBackground(null);
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // Active states 1, 2 and 14 give yellow, 0, 10 and 15 red, others white.
      if (controller.supplies[row].active) {
         if (controller.supplies[row].state == 1 || controller.supplies[row].state == 2 || controller.supplies[row].state == 14) {
            cell.setBackground(Color.YELLOW);
            } 
         else if (controller.supplies[row].state == 0 || controller.supplies[row].state == 10 || controller.supplies[row].state == 15) {
            cell.setBackground(Color.RED);
            } 
         else {
            cell.setBackground(Color.WHITE);
            } 
         }
      cell.setFont(cell.getFont().deriveFont(Font.BOLD));
		return cell;
	}
   
} // final class StatusCellRenderer
