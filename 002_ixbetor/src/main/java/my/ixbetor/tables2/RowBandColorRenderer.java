/*
 * Colours each row by which band its circuit number falls in. On every paint it rebuilds the list
 * of visible alarm definitions from the printer's alarmDefs and authorisation level. It then turns
 * the table row into a one-based circuit number and picks one colour per band.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class RowBandColorRenderer extends DefaultTableCellRenderer {
	private ReportPrinter alarmDisplay;

	public RowBandColorRenderer(ReportPrinter alarmDisplay) {
		this.alarmDisplay = alarmDisplay;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table,
			Object o, boolean isSelected, boolean hasFocus, int row,
			int column) {
		// maps each visible table row to its circuit index
		int[] rowMap = new int[this.alarmDisplay.alarmDefs.length];
		int index = 0;

		// A definition is listed when partN is not 255 and either the user's level is at least
		// partJ or partJ is 3. Unfilled slots stay 0 and count as circuit 1.
		for (int count = 0; index < this.alarmDisplay.alarmDefs.length; ++index) {
			if (this.alarmDisplay.alarmDefs[index].partN != 255
					&& (this.alarmDisplay.authLevel >= this.alarmDisplay.alarmDefs[index].partJ
							|| this.alarmDisplay.alarmDefs[index].partJ == 3)) {
				rowMap[count] = index;
				++count;
			}
		}

		Component component = super.getTableCellRendererComponent(table, o,
				isSelected, hasFocus, row, column);
		int circuitNumber;
		// Circuits 1 to 20 are light gray, then each band of 25 takes the next colour up to 220.
		// For example, rowMap[row] = 30 gives circuit 31, which is cyan. Anything above 220 falls
		// back to light gray.
		if ((circuitNumber = 1 + rowMap[row]) <= 20) {
			component.setBackground(Color.LIGHT_GRAY);
		} else if (circuitNumber <= 45) {
			component.setBackground(Color.CYAN);
		} else if (circuitNumber <= 70) {
			component.setBackground(Color.GREEN);
		} else if (circuitNumber <= 95) {
			component.setBackground(Color.ORANGE);
		} else if (circuitNumber <= 120) {
			component.setBackground(Color.PINK);
		} else if (circuitNumber <= 145) {
			component.setBackground(Color.getHSBColor(0.5F, 0.65F, 0.68F));
		} else if (circuitNumber <= 170) {
			component.setBackground(Color.YELLOW);
		} else if (circuitNumber <= 195) {
			component.setBackground(Color.getHSBColor(0.45F, 0.84F, 0.85F));
		} else if (circuitNumber <= 220) {
			component.setBackground(Color.DARK_GRAY);
		} else {
			component.setBackground(Color.LIGHT_GRAY);
		}

		return component;
	}
}
