package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Only the first toggle counts: 0 draws the cell yellow and any other value white.
 */
final class ToggleColorRenderer extends DefaultTableCellRenderer {
	   private AlarmDisplay alarmDisplay;

	   ToggleColorRenderer(AlarmDisplay alarmDisplay) {
		   this.alarmDisplay = alarmDisplay;
	   }

	   @Override
	   public final Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) {
	      this.setHorizontalAlignment(SwingConstants.CENTER);
	      Component component = super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, column);
	      if (this.alarmDisplay.getStatusPanel().toggles[0] == 0) {
	         component.setBackground(Color.YELLOW);
	      } else {
	         component.setBackground(Color.WHITE);
	      }

	      return component;
	   }
	}
