package my.ixbetor.connection;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Keeps the dial window in front while dialing: when the launcher gets the focus, the dial window
 * is brought back to the front.
 */
final class FocusRetainListener extends FocusAdapter {
	private DialThread owner;

	FocusRetainListener(DialThread dialThread) {
		owner = dialThread;
	}

	@Override
	public final void focusGained(FocusEvent event) {
		if (owner.dialWindow != null && owner.dialWindow.isDisplayable())
			owner.dialWindow.toFront();
	}
}
