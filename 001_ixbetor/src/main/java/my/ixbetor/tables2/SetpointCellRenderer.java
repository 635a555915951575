/*
 * Paints each cell in the color the PageRecord table gives its row and uses column 0's value as a
 * one-based index into the setpoint name list for the tool tip.
 */
package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.PageRecord;
import my.ixbetor.SetpointNames;

final class SetpointCellRenderer extends DefaultTableCellRenderer {
   
      private AlarmDisplay controller;
   
      SetpointCellRenderer(AlarmDisplay owner) {
         super(); controller = owner; }
   
   /** Colors the setpoint rows as the table asks and shows the setpoint name
    *  from the first column as tool tip. */
	
   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component cell = null;
		cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // The table must be a PageRecord; any other JTable makes this cast throw.
      cell.setBackground( ((PageRecord) table).rowColor(row) );
      
		try {
			if (table.getValueAt(row, 0) != null) {
            // Column 0 holding 3 shows getNames()[2].
            setToolTipText( 
               SetpointNames.getNames()[Integer.parseInt(table.getValueAt(row,0).toString()) - 1] );
      }
		} catch (NumberFormatException fb1) {
			// Non-numeric text in column 0 and a null are both logged under one suppression key.
			if (!controller.errorLog.isSuppressed("MV14-Init.SPG-CellRend")) {
				controller.errorLog.log( fb1, "Error setting Setpoint tool tips", 1 );
         }
		} catch (NullPointerException fb2) {
			if (!controller.errorLog.isSuppressed("MV14-Init.SPG-CellRend")) {
				controller.errorLog.log( fb2, "Error setting Setpoint tool tips", 1 );
         }
		}
		ToolTipManager.sharedInstance().getDismissDelay();
		// This changes the shared ToolTipManager, so every tool tip in the application stays up
		// indefinitely.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		return cell;
	}
   
} // final class SetpointCellRenderer
