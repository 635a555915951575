/*
 * Colours every cell it draws from a single value, the unit address in the panel's setpoint cache,
 * so all rows share one background whatever their own content.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class StatusCellRenderer extends DefaultTableCellRenderer {
   private AlarmTablePanel owner;
   
   public StatusCellRenderer(AlarmTablePanel owner0) {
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

      // Addresses 0 and 8 through 14 give yellow, 2 and 3 give red, and any other address, such as
      // 1, 4 to 7 or 15, gives white. The cache getter is called again for each comparison, up to
      // ten times per cell.
      if ((owner.getSetpointCache().unitAddress==0) || (owner.getSetpointCache().unitAddress==8) || (owner.getSetpointCache().unitAddress==9) || (owner.getSetpointCache().unitAddress==10) || (owner.getSetpointCache().unitAddress==11) || (owner.getSetpointCache().unitAddress==12) || (owner.getSetpointCache().unitAddress==13) || (owner.getSetpointCache().unitAddress==14)) {
         component.setBackground(Color.YELLOW); //ALARM
      } else if ((owner.getSetpointCache().unitAddress==2) || (owner.getSetpointCache().unitAddress==3)) {
         component.setBackground(Color.RED); //ERROR
      } else {
         component.setBackground(Color.WHITE); // OFF

      }
      return component;
   }
}
