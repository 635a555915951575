/*
 * Ties a renderer to one channel at construction and colors its cells from the live value of that
 * channel's module, read from the AlarmDisplay each time the table repaints.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class ChannelCellRenderer extends DefaultTableCellRenderer {
   
      private int index; private AlarmDisplay controller;
   
      ChannelCellRenderer(AlarmDisplay owner, int n) {
         super(); controller = owner; index = n;
      }
   
    /** Colors the cell background by the capacity value of the channel's module
     *  and shows the cell text as tool tip. */
	
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		short module; short decimals;
		this.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      
      // Renderer n reads channels[n + 1], leaving channels[0] out; the row is ignored, so all
      // cells this renderer draws share one color.
      module = controller.channels[index + 1].module;
		if (module != 255 &&
          module < controller.modules.length) {
			decimals = controller.channels[index + 1].decimals;
			float value2;
			char measure = controller.unitOf(module);
			String capacity = AlarmDisplay.formatFixedWithSuffix(decimals, controller.moduleValue(module), measure);
			String temp = capacity.replace(",", ".");
			// The formatted text has commas turned to dots and its last character dropped so Float
			// can parse it.
			value2 = Float.valueOf(temp.substring(0, temp.length()-1)).floatValue();
		   // The color argument grows by 3 per channel: index 0 passes 10, index 2 passes 16.
		   cell.setBackground(controller.capacityColor( value2, 10 + (index * 3), true, 10 + (index * 3), 10 + (index * 3)));
			try {
				if (table.getValueAt(row, column) != null) {
					setToolTipText(table.getValueAt(row, column).toString());
				}
			} catch (NullPointerException fb1) {
				// A NullPointerException here is logged under the same suppression key the
				// capacity renderer uses.
				if (!controller.errorLog.isSuppressed("MV14-Init Cap Cont-CellRend")) {
					controller.errorLog.log( fb1, "Error setting Capacity Control tool tips", 1 );
				}
			}
			ToolTipManager.sharedInstance().getDismissDelay();
			ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
			return cell;
			}
		else {  // no valid module to show
	      // Explicit white replaces whatever color the previous cell left on this shared renderer.
	      cell.setBackground(Color.WHITE);
			} 
   
		return cell;
	}
   
} // final class ChannelCellRenderer
