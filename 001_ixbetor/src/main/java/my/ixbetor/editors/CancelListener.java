/*
 * Closes the schedule dialog given at construction when its action fires, hiding and then
 * disposing it without reading or storing any spinner values.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CancelListener implements ActionListener {
	
// Fields
 private JDialog scheduleWindow;
	
	CancelListener(ScheduleTimeEditor tc, JDialog scheduleWindow) {
		super();
		this.scheduleWindow = scheduleWindow;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ev) {

		scheduleWindow.setVisible(false);
		scheduleWindow.dispose();
	}
	
	
} // end of CancelListener
