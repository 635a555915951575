/*
 * Paints cells light grey or white from the row index, the panel's layout mode and one byte of its
 * packed settings. Because the colour is set last, neither selection nor the cell value changes
 * it.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class RowShadingRenderer extends DefaultTableCellRenderer {
   private AlarmTablePanel owner;
   
   public RowShadingRenderer(AlarmTablePanel owner0) {
      owner = owner0;
   }

   @Override
   public final Component getTableCellRendererComponent(
         final JTable table, 
         final Object value,
         final boolean isSelected, 
         final boolean hasFocus, 
         final int row, 
         final int column) 
   { 
      final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      //Shade the leading rows and the row groups up to the limit light grey
      Color fc =Color.WHITE;
      // Element 17 of the packed settings is the limit compared with each row's group number
      // below; a negative limit leaves only the first ten rows shaded.
      byte num = (byte) (owner.settings.pack()[17]);
      // In mode 0, later rows form groups of eight offset by two. With a limit of 2, row 17 gives
      // (17-2)/8 = 1 and is grey, and row 26 gives 3 and is white. Other modes use row/10, so row
      // 29 gives 2 and is grey.
      if (owner.settings.layoutMode==0) {
         if (row<10) {
            fc = Color.LIGHT_GRAY;
         } else if ( ((row-2)/8) <= num) {
               fc = Color.LIGHT_GRAY;
            }
      } else if (row<10) {
         fc = Color.LIGHT_GRAY;
      } else if ( (row/10) <= num) {
         fc = Color.LIGHT_GRAY;
      }    
      //Default settings for the rest
      component.setBackground(fc);
      return component;
   }
}
