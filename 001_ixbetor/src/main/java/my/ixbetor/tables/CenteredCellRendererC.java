/*
 * Draws cells with the default renderer's text and colours, but centred horizontally; the frame
 * given to the constructor is not stored.
 */
package my.ixbetor.tables;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRendererC extends DefaultTableCellRenderer {
   CenteredCellRendererC(AlarmFrame owner) { 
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
      // Zero is SwingConstants.CENTER, and it is set before the super call so the returned label
      // is already centred.
      this.setHorizontalAlignment(0);
      final Component component = super.getTableCellRendererComponent(
         table, 
         value, 
         isSelected, 
         hasFocus, 
         row, 
         column
      );
      return component;
   }

}
