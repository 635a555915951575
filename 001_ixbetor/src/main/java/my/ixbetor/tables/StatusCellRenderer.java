package my.ixbetor.tables;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours every cell from the active record's status, not from the cell value, so all rows share
 * one colour.
 */
final class StatusCellRenderer extends DefaultTableCellRenderer {
   private AlarmFrame owner;
   
   StatusCellRenderer(AlarmFrame owner0) {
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

      // Status 0 and 8 to 14 count as alarm; 2 and 3 as error; anything else is white.
      if ((owner.activeRecord().status==0) || (owner.activeRecord().status==8) || (owner.activeRecord().status==9) || (owner.activeRecord().status==10) || (owner.activeRecord().status==11) || (owner.activeRecord().status==12) || (owner.activeRecord().status==13) || (owner.activeRecord().status==14)) {
         component.setBackground(Color.YELLOW); //ALARM
      } else if ((owner.activeRecord().status==2) || (owner.activeRecord().status==3)) {
         component.setBackground(Color.RED); //ERROR
      } else {
         component.setBackground(Color.WHITE); // OFF

      }
      return component;
   }
}
