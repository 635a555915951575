/*
 * Colours cells from the analog reading chosen by the panel's setup flags: it formats that
 * reading, parses it back to a float and lets statusColor pick the background. The row and value
 * play no part, so every cell gets the same colour.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ValueCellRendererB extends DefaultTableCellRenderer {
   
   private AlarmTablePanel owner;
   
   public ValueCellRendererB(AlarmTablePanel owner0) {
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
      
      //Set the field ID, either first or second field
      int fieldByteId = (owner.getSetupCache().configFlags & 0x01) == 0x01 ? 
         (int) owner.getSetupCache().primaryIndex : 
         (int) owner.getSetupCache().defaultIndex; 
   
      // 0xFF marks no selected field and returns a white cell before analogs2 is indexed.
      if (fieldByteId==0xFF) {
         component.setBackground(Color.WHITE);       
         return component;
      }
      
      //Set local variables for this element
      final short ftypesNr = owner.analogs2[fieldByteId].value;
      final char decimalSCH = owner.getCharCode(fieldByteId);            
      final String fieldValue = AlarmTablePanel.formatFixedWithSuffix(ftypesNr, 
         owner.getCodeB(fieldByteId), decimalSCH);
      // Commas are turned into dots and the final character is cut off before parsing, so 12,5
      // plus one suffix character reads as 12.5; other shapes throw NumberFormatException.
      final float numericValue = Float.valueOf(fieldValue.replace(",", ".").substring(0,fieldValue.length()-1));
      final Color fc;
      
      // More than one unit compares the reading with entries 162 to 164; a single unit uses
      // entries 0 to 2.
      if (owner.getSetupCache().unitCount>1) {
         //Determine color for second location
         fc = owner.statusColor(numericValue,162,true,163,164); 
      } else {
         fc = owner.statusColor(numericValue,0,true,1,2);
      }
      component.setBackground(fc);
      return component;
   }

}
