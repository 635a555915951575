/*
 * Shades rows light gray or white by row number alone, using the count and mode from the owner's
 * leg configuration.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ShadingCellRenderer extends DefaultTableCellRenderer {
   
      private AlarmDisplay controller;
   
      ShadingCellRenderer(AlarmDisplay owner){
         super(); controller = owner;}
   
    /** Shades the first rows and the rows up to the configured count in light gray. */
	
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      byte threshold;
      Color shade = Color.WHITE;
      Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      threshold = controller.legConfig.count;
      if (controller.legConfig.mode == 0) {
         // Mode 0 with count 5: row/2 + 2 <= 5 holds for rows 0 to 7, so those are gray; rows 0 to
         // 3 are gray for any count, even a negative one.
         if (row < 4 || (row / 2) + 2 <= threshold) {
            shade = Color.LIGHT_GRAY;
            } 
         }
      else {
         // Any other mode with count 2: row/4 <= 2 holds for rows 0 to 11.
         if (row < 4 || (row / 4) <= threshold) {
            shade = Color.LIGHT_GRAY;
            } 
         }
      cell.setBackground(shade);
		return cell;
		}
   
} // final class ShadingCellRenderer
