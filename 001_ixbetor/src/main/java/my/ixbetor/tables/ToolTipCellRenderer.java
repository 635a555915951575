/*
 * Renders a cell in bold on light grey or white, chosen from the row index and the frame's layout.
 * For rows whose signal has one of five types, it also sets a tooltip naming the extended display
 * type. Each call also changes the shared tooltip dismiss delay for the whole application.
 */
package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ConfigTables;

final class ToolTipCellRenderer extends DefaultTableCellRenderer {
   
   private AlarmFrame owner;
   
   ToolTipCellRenderer(AlarmFrame owner0) {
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
      final Component component = super.getTableCellRendererComponent(
         table, 
         value, 
         isSelected, 
         hasFocus, 
         row, 
         column
      );
      // Shade the leading rows and the row groups up to the limit light grey
      Color fc =Color.WHITE;
      // The first 16 rows are always grey. After that, mode 0 groups rows in eights and other
      // modes in sixteens, and the group number is compared with this limit. With a limit of 3 in
      // mode 0, rows 16 to 31 give 2 or 3 and are grey, while row 32 gives 4 and is white.
      byte num = (byte) (owner.layout.signalRowLimit);
      if (owner.layout.mode==0) {
         if (row<16) {
            fc = Color.LIGHT_GRAY;
         } else if ((row/8) <= num) {                     
            fc = Color.LIGHT_GRAY;
         }
         } else if (row<16) {
            fc = Color.LIGHT_GRAY;
         } else if ((row/16) <= num) {
         fc = Color.LIGHT_GRAY;
      }
      //default settings for the rest
      component.setBackground(fc);
      component.setFont(component.getFont().deriveFont(Font.BOLD));
      
      // Set the tooltip text table
      try{
         if(
             (owner.signals[row].type == 90)|
             (owner.signals[row].type == 120)|
             (owner.signals[row].type == 138)|
             (owner.signals[row].type == 147)|
             (owner.signals[row].type == 17)
            ) {
            // The text joins the name stored at the signal's displayType in
            // ConfigTables.displayTypeNames with the decimal count from decimalPlaces(row).
            this.setToolTipText("Extended Display Type: " + 
                  ConfigTables.displayTypeNames[owner.signals[row].displayType] + " :" + owner.decimalPlaces(row) + " decimal places");
         } else {
            this.setToolTipText("");
         }
      } catch(NumberFormatException ex) {
         owner.errorLog.report(
                    ex, 
                    "MV14-Init.SIG-TTCellRend", 
                    "Error displaying tool tips", 
                    1, 
                    true);
         this.setToolTipText("");
      } catch(NullPointerException ex) {
         owner.errorLog.report(
                  ex,
                  "MV14-Init.SIG-TTCellRend", 
                  "Error displaying tool tips", 
                  1, 
                  true);
         this.setToolTipText("");
      }
      
      ToolTipManager.sharedInstance().getDismissDelay();
      // Raising the shared ToolTipManager dismiss delay to Integer.MAX_VALUE keeps every tooltip
      // in the application open while the pointer stays on it.
      ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
      
      return component;
   } 
}
