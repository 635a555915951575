/*
 * Renders a centred cell coloured by the live value of one analog input, and uses the cell text as
 * its tooltip. Which input is read depends on the device type, the settings flags and the status
 * panel mode. The mode also picks which alarm definitions supply the colour limits.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

public final class ColorTooltipRenderer extends DefaultTableCellRenderer {
   private ReportPrinter owner;

   public ColorTooltipRenderer(ReportPrinter owner) {
      this.owner = owner;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setHorizontalAlignment(0);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Both bit 16 and bit 64 of slot013 must be set: 80 or 81 qualifies, while 16 alone does
      // not.
      boolean altFlags = (this.owner.getSettingsObject().slot013 & 80) == 80;
      int inputIndex;
      // Device type 120 takes the input from stage setting 2 and uses the alarmDefs[162] limits
      // below.
      if (this.owner.deviceSettings.flagI == 120) {
         inputIndex = this.owner.getStageSetting(2);
      } else if (altFlags && this.owner.getStatusPanel().mode == 2) {
         // In mode 2 with those flags, bit 0 of slot288 picks slot334 over slot333.
         inputIndex = (this.owner.getSettingsObject().slot288 & 1) == 1 ? (int)this.owner.getSettingsObject().slot334 : (int)this.owner.getSettingsObject().slot333;
      } else {
         // Otherwise bit 0 of slot013 picks slot008 over slot007; with slot013 = 81 that is
         // slot008.
         inputIndex = (this.owner.getSettingsObject().slot013 & 1) == 1 ? (int)this.owner.getSettingsObject().slot008 : (int)this.owner.getSettingsObject().slot007;
      }

      // 255 means no input is assigned. Both that value and any index past the end of analogInputs
      // give a white cell.
      if (inputIndex != 255 && inputIndex < this.owner.analogInputs.length) {
         // Unlike CapacityRenderer, the reading comes straight from analogInputs, not from a
         // cellEditors3 entry.
         short scale = this.owner.analogInputs[inputIndex].value;
         char charCode = this.owner.getCharCode(inputIndex);
         String formatted = ReportPrinter.formatFixedWithSuffix(scale, this.owner.getCodeB(inputIndex), charCode);
         String normalized = formatted.replace(",", ".");
         // drop the trailing unit character before parsing
         float numericValue = Float.valueOf(normalized.substring(0, normalized.length() - 1));
         Color color;
         // Modes above 1 use definition 162. Modes 0 and 1 use definitions 0, 1 and 2, even for
         // device type 120.
         if (this.owner.getStatusPanel().mode > 1) {
            if (this.owner.deviceSettings.flagI == 120) {
               color = this.owner.colorForValue(numericValue, 162, false, this.owner.alarmDefs[162].partO, this.owner.alarmDefs[162].partP);
            } else {
               color = this.owner.colorForValue(numericValue, 162, true, 163, 164);
            }
         } else {
            color = this.owner.colorForValue(numericValue, 0, true, 1, 2);
         }

         component.setBackground(color);

         try {
            if (table.getValueAt(row, column) != null) {
               this.setToolTipText(table.getValueAt(row, column).toString());
            }
         } catch (NullPointerException e) {
            if (!this.owner.errorLog.isLogged("MV14-Init Cap Cont-CellRend")) {
               this.owner.errorLog.log(e, "Error setting Capacity Control tool tips", 1);
            }
         }

         ToolTipManager.sharedInstance().getDismissDelay();
         // Integer.MAX_VALUE keeps tooltips up until the pointer leaves, for every component using
         // ToolTipManager.
         ToolTipManager.sharedInstance().setDismissDelay(2147483647);
         return component;
      } else {
         component.setBackground(Color.WHITE);
         return component;
      }
   }
}
