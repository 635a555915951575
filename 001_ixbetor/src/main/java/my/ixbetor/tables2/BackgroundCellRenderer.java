/*
 * Renders cells for one channel chosen at construction, reading that channel's status from the
 * owner's shared channel array on every repaint, so the color follows whatever the array holds
 * when the table is drawn.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class BackgroundCellRenderer extends DefaultTableCellRenderer {
   
      private int index; private AlarmDisplay controller;
   
      BackgroundCellRenderer(AlarmDisplay owner, int n) {
         super(); controller = owner; index = n;
      }
   
    /** Colors the cell background by the channel's status and draws the text in bold. */
	
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Renderer n reads channels[n + 1], so n = 0 reads channels[1]; the row is not consulted, so
      // every cell this renderer draws gets one color. Status 13 or 17 gives yellow, 16 red,
      // anything else white.
      if (controller.channels[index + 1].status == 13 || 
          controller.channels[index + 1].status == 17) {
         cell.setBackground(Color.YELLOW);
         } 
      else if (controller.channels[index + 1].status == 16) {
         cell.setBackground(Color.RED);
         } 
      else {
         cell.setBackground(Color.WHITE);
         } 
      // super resets the font to the table's font on each call, so bold is applied afresh rather
      // than building on an earlier cell.
      cell.setFont(cell.getFont().deriveFont(Font.BOLD));
 		return cell;
		}
   
} // final class BackgroundCellRenderer
