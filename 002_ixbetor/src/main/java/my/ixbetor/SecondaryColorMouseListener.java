/*
 * On a press in column 1 or 2, toggles the pressed row's highlight across the secondary, base and
 * primary tables together, reading the current state from secondaryTable. It also resets the help
 * text on every press. Unlike the other row listeners, it makes no auth check.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class SecondaryColorMouseListener implements MouseListener {
	private InfoFrame tablePanel;
	
	SecondaryColorMouseListener(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // constructor end

	public void mousePressed(final MouseEvent e) {
		tablePanel.helpLabel.setText(StatusStrings.helpMessages[7]);
    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
		int choice = ((ColoredTable)e.getSource()).getSelectedColumn();
		int row = ((ColoredTable)e.getSource()).getSelectedRow();
		if ( choice == 2 || choice == 1 ) {
			if (tablePanel.secondaryTable.rowColors[row] == Color.WHITE) {
				// Even rows turn green and odd rows cyan; for example, row 2 is green and row 3
				// cyan.
				Color groupColor = (row % 2 == 0) ? Color.GREEN : Color.CYAN; 
				tablePanel.secondaryTable.setRowColor(row, groupColor);
				tablePanel.secondaryTable.repaint();

				tablePanel.baseTable.setRowColor(row, groupColor);
				tablePanel.baseTable.repaint();

				tablePanel.primaryTable.setRowColor(row, groupColor);
				tablePanel.primaryTable.repaint();
			} else {
				tablePanel.baseTable.setRowColor(row, Color.WHITE);
				tablePanel.baseTable.repaint();

				tablePanel.primaryTable.setRowColor(row, Color.WHITE);
				tablePanel.primaryTable.repaint();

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
