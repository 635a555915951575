/*
 * Colours every cell it renders from the status panel's shared status flag, not from the row or
 * the value, and centres the text. Flags 0, 5 and 14 give yellow, flags 1, 2 and 3 give red, and
 * any other flag gives white.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusFlagRenderer extends DefaultTableCellRenderer {
	   private AlarmDisplay alarmDisplay;

	   StatusFlagRenderer(AlarmDisplay alarmDisplay) {
		   this.alarmDisplay = alarmDisplay;
	   }

	   @Override
	   public final Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) {
	      this.setHorizontalAlignment(SwingConstants.CENTER);
	      Component component = super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, column);
	      // The flag is read again for each comparison, so a change made during this call could
	      // land on a later test.
	      if (this.alarmDisplay.getStatusPanel().statusFlag == 0 || this.alarmDisplay.getStatusPanel().statusFlag == 14 || this.alarmDisplay.getStatusPanel().statusFlag == 5) {
	         component.setBackground(Color.YELLOW);
	      } else if (this.alarmDisplay.getStatusPanel().statusFlag == 1 || this.alarmDisplay.getStatusPanel().statusFlag == 2 || this.alarmDisplay.getStatusPanel().statusFlag == 3) {
	         component.setBackground(Color.RED);
	      } else {
	         component.setBackground(Color.WHITE);
	      }

	      return component;
	   }
	}
