/*
 * Renders a centered cell whose background follows the current value of one module, picked from
 * the Dashboard's configuration or from its first channel; the value is formatted, parsed back to
 * a float and passed to capacityColor.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityCellRenderer extends DefaultTableCellRenderer {
   
      private Dashboard controller;
   
      CapacityCellRenderer(Dashboard owner) { 
         super(); controller = owner;
      }
   
    /** Colors the cell background by the capacity value of the selected module
     *  and shows the cell text as tool tip. */
	
   
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		
		this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      short module; short decimals; int colorValue;
      // Source type 11 takes the module from the configuration, where flag bit 64 picks between
      // the two fields; any other type uses the module of channels[0], and the color argument
      // becomes 3 instead of 7.
      boolean coil = (controller.capacitySource.type == 11);
      if (coil) {
         // module number is stored in either one of two locations
         module = ((controller.config.flags & (byte)64) == (byte)64) ? controller.config.coilModuleAlt : controller.config.coilModule;
         colorValue = 7;
         } 
      else {
         module = controller.channels[0].module;
         colorValue = 3;
         } 
      
      // 255 is treated as no module, and a number at or past the length of the modules array is
      // refused as well; both cases end in white.
      if (module != 255 &&
          module < controller.modules.length) {
            decimals = controller.channels[0].decimals;
            float value2;
            char measure = controller.unitOf(module);
            String capacity = Dashboard.formatValue(decimals, controller.moduleValue(module), measure);
            String temp = capacity.replace(",", ".");
            // Commas become dots and the last character is dropped so Float can parse the text;
            // 12,5 followed by one character parses as 12.5f.
            value2 = Float.valueOf(temp.substring(0, temp.length()-1)).floatValue();
		    cell.setBackground(controller.capacityColor( value2, colorValue, false, colorValue, colorValue ));
			try {
				if (table.getValueAt(row, column) != null) {
					setToolTipText(table.getValueAt(row, column).toString());
				}
			} catch (NullPointerException fb1) {
				if (!controller.errorLog.isSuppressed("MV14-Init Cap Cont-CellRend")) {
					controller.errorLog.log( fb1, "Error setting Capacity Control tool tips", 1 );
				}
			}
			ToolTipManager.sharedInstance().getDismissDelay();
			// The dismiss delay belongs to the shared ToolTipManager, so this keeps every tool tip
			// in the application open until the mouse leaves.
			ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
			return cell;
			}
		else {  // no valid module to show
	      // White is set explicitly because this one renderer draws every cell and would otherwise
	      // keep the color of the previous cell.
	      cell.setBackground(Color.WHITE);
			} 
		return cell;
	}
   
} // final class CapacityCellRenderer
