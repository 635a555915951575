/*
 * On a press in one of the info frame's tables, resets the help text and, for column 1 or 2,
 * toggles the pressed row's highlight in all five linked tables at once so the row stays matched
 * across them. Whether the row is highlighted is read from primaryTable only, so that table's
 * color decides what all five become.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class FiveColumnMouseListener implements MouseListener {
	private InfoFrame tablePanel;
	
	FiveColumnMouseListener(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // constructor end

	public void mousePressed(final MouseEvent e) {
		tablePanel.helpLabel.setText(StatusStrings.helpMessages[7]);
    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
    	// The combo index runs one ahead of the sessions array, so index 0 has no session and is
    	// excluded before the minus one.
    	int selVal = tablePanel.unitComboBox.getSelectedIndex();
		int choice = ((ColoredTable)e.getSource()).getSelectedColumn();
		int row = ((ColoredTable)e.getSource()).getSelectedRow();
		// A press in column 3 or 4 with an authLevel below 5 replaces the help text with message
		// 10.
		if ((choice == 3 || choice == 4) && selVal > 0 && tablePanel.sessions[selVal - 1].authLevel < 5) {
			tablePanel.helpLabel.setText(StatusStrings.helpMessages[10]);
	    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
		} // end if
		if ( choice == 1 || choice == 2 ) {
			if (tablePanel.primaryTable.rowColors[row] == Color.WHITE) {
				// Even rows turn green and odd rows cyan; for example, row 4 is green and row 5
				// cyan, so neighboring highlighted rows look different.
				Color groupColor = (row % 2 == 0) ? Color.GREEN : Color.CYAN; 
				tablePanel.primaryTable.setRowColor(row, groupColor);
				tablePanel.primaryTable.repaint();

				tablePanel.baseTable.setRowColor(row, groupColor);
				tablePanel.baseTable.repaint();

				tablePanel.secondaryTable.setRowColor(row, groupColor);
				tablePanel.secondaryTable.repaint();
				
				tablePanel.supplementTable.setRowColor(row, groupColor);
				tablePanel.supplementTable.repaint();
				
				tablePanel.extendedTable.setRowColor(row, groupColor);
				tablePanel.extendedTable.repaint();
			} else {
				tablePanel.primaryTable.setRowColor(row, Color.WHITE);
				tablePanel.primaryTable.repaint();

				tablePanel.baseTable.setRowColor(row, Color.WHITE);
				tablePanel.baseTable.repaint();

				tablePanel.secondaryTable.setRowColor(row, Color.WHITE);
				tablePanel.secondaryTable.repaint();
				
				tablePanel.supplementTable.setRowColor(row, Color.WHITE);
				tablePanel.supplementTable.repaint();
				
				tablePanel.extendedTable.setRowColor(row, Color.WHITE);
				tablePanel.extendedTable.repaint();
			} // end if-else
		} // end if

	} // end method

	public void mouseExited(final MouseEvent e) {
	} // end unimplemented method

	public void mouseClicked(final MouseEvent arg0) {
	} // end unimplemented method

	public void mouseReleased(final MouseEvent arg0) {
	} // end unimplemented method

	public void mouseEntered(final MouseEvent arg0) {
	} // end unimplemented method
} // end mouse listener class
