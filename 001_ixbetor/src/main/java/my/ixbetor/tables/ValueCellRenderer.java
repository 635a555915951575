/*
 * Colours cells from one analog reading that the panel's settings select. It picks a field index,
 * formats that reading, parses the text back to a float and asks statusColor for the background.
 * Row and value are not consulted, so every cell gets the same colour.
 */
package my.ixbetor.tables;

import my.ixbetor.display.AlarmTablePanel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ValueCellRenderer extends DefaultTableCellRenderer {
   
   private AlarmTablePanel owner;
   
   public ValueCellRenderer(AlarmTablePanel owner0) {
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
      
      //Set the field ID, either first or second field
      int fieldByteId = 
         owner.deviceSettings.flagI == 120 ?
         owner.selectValue(2) : 
            (owner.getSetupCache().configFlags & 0x01)==0x01 ? 
         (int) owner.getSetupCache().primaryIndex : 
         (int) owner.getSetupCache().defaultIndex; 
      
      // 0xFF means no field is selected; the cell turns white without reading analogs2.
      if (fieldByteId==0xFF) {
         component.setBackground(Color.WHITE);       
         return component;
      }
      
      //Set local variables for this element
      final short ftypesNr = owner.analogs2[fieldByteId].value;
      final char decimalSCH = owner.getCharCode(fieldByteId);            
      String fieldValue = AlarmTablePanel.formatFixedWithSuffix(ftypesNr, owner.getCodeB(fieldByteId), decimalSCH);
      // Commas become dots and the last character is dropped before parsing, so text such as 12,5
      // followed by one suffix character reads as 12.5. Any other shape throws
      // NumberFormatException out of the renderer.
      float numericValue= Float.valueOf(fieldValue.replace(",", ".").substring(0,fieldValue.length()-1));
      final Color fc;
      
      // With more than one unit, the reading is checked against entries 162 to 164, or against the
      // low and high of readings[162] when flagI is 120; otherwise entries 0 to 2 are used.
      if (owner.getSetupCache().unitCount>1) {
         //Determine color for second location
         if (owner.deviceSettings.flagI != 120) {
            fc = owner.statusColor(numericValue,162,true,163,164); 

         } else {
            fc = owner.statusColor(numericValue,162,false,owner.readings[162].low,owner.readings[162].high); 
         }
      } else {
         fc = owner.statusColor(numericValue,0,true,1,2);
      }
      component.setBackground(fc);
      
                     return component;
   }

}
