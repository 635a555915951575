package my.ixbetor.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel (or OK once the call has failed) on the dial window: ends the dialing, hangs up and
 * closes the modem port, closes the dial window and gives the launcher its focus back.
 */
final class CancelDialListener implements ActionListener {
	private DialThread owner;

	CancelDialListener(DialThread dialThread) {
		owner = dialThread;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		// connected ends the dial thread's wait for CONNECT.
		owner.connected = true;
		try {
			if (owner.modem.portOpen) {
				owner.modem.write("+++".getBytes());
				owner.modem.close();
			}
		} catch (Exception ex) {
			System.out.println("Dial cancel: " + ex);
		}
		owner.dialWindow.dispose();
		owner.parentWindow.setFocusable(true);
		owner.parentWindow.setFocusableWindowState(true);
	}
}
