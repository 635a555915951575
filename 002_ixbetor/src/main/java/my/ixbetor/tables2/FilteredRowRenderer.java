/*
 * Highlights the cells that belong to a circuit's active alarm. On each paint it rebuilds the list
 * of visible circuits from the display's circuits2 array and the user's authorisation level. It
 * then finds the circuit for this row and turns its alarm's column group yellow. Any other cell
 * takes the row colour from the ColoredTable.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

final class FilteredRowRenderer extends DefaultTableCellRenderer {
	private AlarmDisplay alarmDisplay;

	FilteredRowRenderer(AlarmDisplay alarmDisplay) {
		this.alarmDisplay = alarmDisplay;
	}

	@Override
	public final Component getTableCellRendererComponent(JTable table, Object o,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// maps each visible table row to its circuit index
		int[] rowMapFiltered = new int[alarmDisplay.circuits2.length];
		int j = 0;

		// A circuit is listed when its address is not 255 and either the user's level is at least
		// its access level or its access level is 3. Slots past the last listed circuit stay 0.
		for (int filteredCount = 0; j < alarmDisplay.circuits2.length; ++j) {
			if (alarmDisplay.circuits2[j].address != 255
					&& (alarmDisplay.authLevel >= alarmDisplay.circuits2[j].accessLevel || alarmDisplay.circuits2[j].accessLevel == 3)) {
				rowMapFiltered[filteredCount] = j;
				++filteredCount;
			}
		}

		Component component = super.getTableCellRendererComponent(table, o, isSelected,
				hasFocus, row, column);
		// Alarm types 2 and 3 mark columns 2 to 4, type 5 marks 5 to 7, type 6 marks 8 to 10, type
		// 10 marks 12 to 14 and type 11 marks 15 to 17. For example, type 5 at column 6 is drawn
		// yellow.
		if ((alarmDisplay.circuits2[rowMapFiltered[row]].alarmType == 2 || alarmDisplay.circuits2[rowMapFiltered[row]].alarmType == 3) && (column == 2 || column == 3 || column == 4)
				|| alarmDisplay.circuits2[rowMapFiltered[row]].alarmType == 5 && (column == 5 || column == 6 || column == 7)
				|| alarmDisplay.circuits2[rowMapFiltered[row]].alarmType == 6 && (column == 8 || column == 9 || column == 10)
				|| alarmDisplay.circuits2[rowMapFiltered[row]].alarmType == 10 && (column == 12 || column == 13 || column == 14)
				|| alarmDisplay.circuits2[rowMapFiltered[row]].alarmType == 11 && (column == 15 || column == 16 || column == 17)) {
			component.setBackground(Color.yellow);
		} else {
			// The cast requires the table to be a ColoredTable; any other JTable throws
			// ClassCastException here.
			component.setBackground(((ColoredTable) table).getRowColor(row));
		}

		return component;
	}
}
