/*
 * On every key release, passes the settings panel's first input field to action_changeValue, so
 * each keystroke is handled at once.
 */
package my.ixbetor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key release adapter.
 * 
 */
final class InputKeyReleaseAdapter extends KeyAdapter {
	private GraphSettingsPanel owner;

	InputKeyReleaseAdapter(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final void keyReleased(final KeyEvent arg0) {
		this.owner.action_changeValue(this.owner.firstInput);
	}
}
