package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the graph settings panel.
 * 
 */
final class PrintActionListener implements ActionListener {
	private GraphSettingsPanel owner;

	PrintActionListener(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent arg0) {
		// Printing is delegated to the settings panel along with the original event.
		this.owner.action_print(arg0);
	}
}
