/*
 * Renders a centred cell whose background shows the live value of an analog input, and uses the
 * cell text as its tooltip. The constructor index fixes which cellEditors3 entry supplies the
 * input number and raw value. The same index also picks the colour thresholds.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours a cell from the reading of the input linked to cellEditors3[1 + index]; 255 or an
 * out-of-range input gives white.
 */
public final class CapacityRenderer extends DefaultTableCellRenderer {
   private int index;
   private ReportPrinter owner;

   public CapacityRenderer(ReportPrinter owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      this.setHorizontalAlignment(0);
      Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      short inputIndex;
      // Entry 0 of cellEditors3 is skipped; the renderer index counts from 1.
      if ((inputIndex = (short)(this.owner.cellEditors3[1 + this.index].controlPoint & 0xFF)) != 255 && inputIndex < this.owner.analogInputs.length) {
         short rawValue = this.owner.cellEditors3[1 + this.index].controlValue;
         char charCode = this.owner.getCharCode(inputIndex);
         // The raw reading is formatted using the input's getCodeB value and char code, then
         // turned back into a float so it can be compared with the limits.
         String formatted = ReportPrinter.formatFixedWithSuffix(rawValue, this.owner.getCodeB(inputIndex), charCode);
         // Commas become dots so that Float.valueOf accepts a decimal comma. For example, "12,5"
         // plus one trailing character parses as 12.5.
         String normalized = formatted.replace(",", ".");
         // drop the trailing unit character before parsing
         float numericValue = Float.valueOf(normalized.substring(0, normalized.length() - 1));
         // All three threshold arguments are 10 + 3 * index, so index 0 uses 10 and index 2 uses
         // 16.
         component.setBackground(this.owner.colorForValue(numericValue, 10 + 3 * this.index, true, 10 + 3 * this.index, 10 + 3 * this.index));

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
         // Integer.MAX_VALUE keeps tooltips up until the pointer leaves. The setting is global to
         // the shared ToolTipManager.
         ToolTipManager.sharedInstance().setDismissDelay(2147483647);
         return component;
      } else {
         component.setBackground(Color.WHITE);
         return component;
      }
   }
}
