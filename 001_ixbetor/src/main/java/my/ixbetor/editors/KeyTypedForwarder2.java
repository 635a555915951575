/*
 * Key listener that passes only key-typed events, with its ConfigPanel, to
 * ConfigPanel.access$5400; other key events do nothing.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyTypedForwarder2 extends KeyAdapter {
	private ConfigPanel owner;

	KeyTypedForwarder2(ConfigPanel configPanel) {
		this.owner = configPanel;
	}

	@Override
	public final void keyTyped(KeyEvent e) {
		ConfigPanel.access$5400(this.owner, e);
	}
}
