/*
 * Centres each cell and sets one background for all of them from the status panel's state, so
 * every cell painted at that moment matches. The row and the value do not affect the colour.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Only the auxiliary stage's state (bytesAg[1]) counts: 0 draws the cell yellow and any other value white.
 */
public final class ToggleColorRenderer extends DefaultTableCellRenderer {
	   /**
	    * Holds a ReportPrinter, not an AlarmDisplay. Only its status panel is read.
	    */
	   private ReportPrinter alarmDisplay;

	   public ToggleColorRenderer(ReportPrinter alarmDisplay) {
		   this.alarmDisplay = alarmDisplay;
	   }

	   @Override
	   public final Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) {
	      this.setHorizontalAlignment(SwingConstants.CENTER);
	      Component component = super.getTableCellRendererComponent(table, o, isSelected, hasFocus, row, column);
	      // The test runs on every paint, so the colour follows the panel's current state without
	      // the table model changing.
	      if (this.alarmDisplay.getStatusPanel().bytesAg[1] == 0) {
	         component.setBackground(Color.YELLOW);
	      } else {
	         component.setBackground(Color.WHITE);
	      }

	      return component;
	   }
	}
