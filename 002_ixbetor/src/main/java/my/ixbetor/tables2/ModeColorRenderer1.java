/*
 * Paints every cell it renders from the status panel's mode, not from the row or the value. The
 * text is centred and bold. Modes 0 and 2 give yellow, mode 1 gives red and other modes white.
 * Alignment is set after super, which still applies because the component returned is this
 * renderer.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

final class ModeColorRenderer1 extends DefaultTableCellRenderer {
	   private AlarmDisplay alarmDisplay;

	   ModeColorRenderer1(AlarmDisplay alarmDisplay) {
		   this.alarmDisplay = alarmDisplay;
	   }

	   @Override
	   public final Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) {
	      Component component = super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, column);
	      this.setHorizontalAlignment(SwingConstants.CENTER);
	      if (this.alarmDisplay.getStatusPanel().mode == 0 || this.alarmDisplay.getStatusPanel().mode == 2) {
	         component.setBackground(Color.YELLOW);
	      } else if (this.alarmDisplay.getStatusPanel().mode == 1) {
	         component.setBackground(Color.RED);
	      } else {
	         component.setBackground(Color.WHITE);
	      }

	      // Super resets the font to the table's font on each call, so deriving bold here does not
	      // build up across cells.
	      component.setFont(component.getFont().deriveFont(1));
	      return component;
	   }
	}
