package my.ixbetor.connection;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the Retry/Cancel window counts as Cancel: the message is given up.
 */
final class DialogCloseListener2 extends WindowAdapter {
	private MessageTransmitter owner;

	DialogCloseListener2(MessageTransmitter transmitter) {
		owner = transmitter;
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		owner.retryPressed = false;
	}
}
