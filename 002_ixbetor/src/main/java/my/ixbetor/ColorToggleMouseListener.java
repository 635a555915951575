package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Shows help text and toggles highlighting of the clicked row across three linked tables.
 */
final class ColorToggleMouseListener implements MouseListener {
	private InfoFrame tablePanel;
	
	ColorToggleMouseListener(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // constructor end

	public void mousePressed(final MouseEvent e) {
		tablePanel.helpLabel.setText(StatusStrings.helpMessages[7]);
    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
    	int selVal = tablePanel.unitComboBox.getSelectedIndex();
			int choice = ((ColoredTable)e.getSource()).getSelectedColumn();
			int row = ((ColoredTable)e.getSource()).getSelectedRow();
			// The combo index is offset by one against the sessions array, so index 0 would read
			// out of bounds and is skipped; levels below 5 get a different message.
			if ( (choice == 3 || choice == 4) && selVal > 0 && tablePanel.sessions[selVal - 1].authLevel < 5) {
			tablePanel.helpLabel.setText(StatusStrings.helpMessages[10]);
	    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
	    } // end if
		if ( choice == 1 || choice == 2 ) {
			// The reference comparison only matches the shared WHITE constant.
			if (tablePanel.primaryTable.rowColors[row] == Color.WHITE) {
				// Even rows are marked green and odd rows cyan, so neighbouring groups stay
				// distinct.
				Color groupColor = (row % 2 == 0) ? Color.GREEN : Color.CYAN; 
				tablePanel.primaryTable.setRowColor(row, groupColor);
				tablePanel.primaryTable.repaint();

				tablePanel.baseTable.setRowColor(row, groupColor);
				tablePanel.baseTable.repaint();

				tablePanel.secondaryTable.setRowColor(row, groupColor);
				tablePanel.secondaryTable.repaint();
			} else {
				tablePanel.primaryTable.setRowColor(row, Color.WHITE);
				tablePanel.primaryTable.repaint();

				tablePanel.baseTable.setRowColor(row, Color.WHITE);
				tablePanel.baseTable.repaint();

				tablePanel.secondaryTable.setRowColor(row, Color.WHITE);
				tablePanel.secondaryTable.repaint();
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
