/*
 * Passes each key-typed event to ConfigPanel.onKeyTyped for the stored panel; key presses and
 * releases are not handled.
 */
package my.ixbetor.tables2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TextKeyListener extends KeyAdapter {
	private ConfigPanel panel;

	TextKeyListener(final ConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void keyTyped(final KeyEvent event) {
		ConfigPanel.onKeyTyped(this.panel, event);
	}
}
