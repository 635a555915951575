package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action on to the frame's point update routine.
 */
final class DelegatingActionListener implements ActionListener {
	private InfoFrame tablePanel;
	
	DelegatingActionListener(final InfoFrame jp) {
		tablePanel = jp;
	} // constructor end

	public void actionPerformed(final ActionEvent e) {
		tablePanel.updatePointValue(e);
	} // end method
} // end action listener class
