/*
 * Keeps the selected session's hasLogs flag in step with the info frame's internal frame: it is
 * true while the frame is opened or restored, and false when the frame is iconified or closed.
 * iconifiedCount rises on iconify and falls on deiconify, and the help label changes on close and
 * on restore. Every handler looks up the session selected at the time of the event.
 */
package my.ixbetor;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

final class FrameStateListener implements InternalFrameListener {
	private InfoFrame tablePanel;
	
	FrameStateListener(final InfoFrame jp) {
		super();
		tablePanel = jp;
	} // constructor end

	public final void internalFrameActivated(final InternalFrameEvent e) {
	} // end method

	public final void internalFrameClosed(final InternalFrameEvent e) {
		 // Uses the session selected when the frame closes, which need not be the one selected
		 // when it opened.
		 tablePanel.sessions[tablePanel.getSelectedSessionIndex()].hasLogs = false;
		 tablePanel.helpLabel.setText(StatusStrings.helpMessages[30]);
	} // end method

	public final void internalFrameClosing(final InternalFrameEvent e) {
	} // end method

	public final void internalFrameDeactivated(final InternalFrameEvent e) {
	} // end method

	public final void internalFrameDeiconified(final InternalFrameEvent e) {
		tablePanel.helpLabel.setText(StatusStrings.helpMessages[7]);
		tablePanel.sessions[tablePanel.getSelectedSessionIndex()].hasLogs = true;
		tablePanel.iconifiedCount--;		
	} // end method

	public final void internalFrameIconified(final InternalFrameEvent e) {
		tablePanel.sessions[tablePanel.getSelectedSessionIndex()].hasLogs = false;
		tablePanel.iconifiedCount++;
	} // end method

	public final void internalFrameOpened(final InternalFrameEvent e) {
		tablePanel.sessions[tablePanel.getSelectedSessionIndex()].hasLogs = true;
	}
		
} // end class
