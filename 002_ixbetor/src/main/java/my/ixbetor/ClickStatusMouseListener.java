package my.ixbetor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Shows a different help message when column 0 is clicked by an account below level 5.
 */
final class ClickStatusMouseListener implements MouseListener {
	private InfoFrame tablePanel;
	
	ClickStatusMouseListener(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // constructor end

	public void mouseClicked(final MouseEvent e) {
		tablePanel.helpLabel.setText(StatusStrings.helpMessages[7]);
    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
    	int selVal = tablePanel.unitComboBox.getSelectedIndex();
		int choice = ((ColoredTable)e.getSource()).getSelectedColumn();
		// Combo index 0 maps to no session because of the minus one, so it is skipped here.
		if ( choice == 0 && selVal > 0 && tablePanel.sessions[selVal - 1].authLevel < 5) {
			tablePanel.helpLabel.setText(StatusStrings.helpMessages[10]);
	    	tablePanel.helpLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	    	tablePanel.helpLabel.setFont(tablePanel.helpFont);
		} // end if
	} // end method

	public void mouseExited(final MouseEvent e) {
	} // end unimplemented method

	public void mousePressed(final MouseEvent e) {
	} // end unimplemented method

	public void mouseReleased(final MouseEvent arg0) {
	} // end unimplemented method

	public void mouseEntered(final MouseEvent arg0) {
	} // end unimplemented method
} // end mouse listener class
