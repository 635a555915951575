package my.ixbetor.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK on the dial window after the modem port could not be opened: closes the dial window and
 * gives the launcher its focus back.
 */
final class DialFailOkListener implements ActionListener {
	private DialThread owner;

	DialFailOkListener(DialThread dialThread) {
		owner = dialThread;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.dialWindow.dispose();
		owner.parentWindow.setFocusable(true);
		owner.parentWindow.setFocusableWindowState(true);
	}
}
