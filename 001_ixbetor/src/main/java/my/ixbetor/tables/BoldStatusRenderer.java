/*
 * Renders a cell in bold with a background chosen from the code of the row's entry, which it reads
 * from the owning panel through getEntryV on every repaint.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class BoldStatusRenderer extends DefaultTableCellRenderer {
   private AlarmTablePanel owner;
   
   public BoldStatusRenderer(final AlarmTablePanel owner0) {      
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
         column);
      
      // Codes 2 and 20 give yellow, 0 and 1 give red, and any other code, negatives included,
      // gives white. The colour is set after the super call, so it replaces the selection
      // background the default renderer just applied.
      if ((owner.getEntryV(row).code==2) || (owner.getEntryV(row).code==20)) {
         component.setBackground(Color.YELLOW); //ALARM

      } else if ((owner.getEntryV(row).code==0) ||
            (owner.getEntryV(row).code==1) ) {
         component.setBackground(Color.RED); //ERROR
      } else {
         component.setBackground(Color.WHITE); // OFF
      }
      component.setFont(component.getFont().deriveFont(Font.BOLD));
      return component;
   }
}
