package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the graph settings panel.
 * 
 */
final class SaveActionListener implements ActionListener {
	private GraphSettingsPanel owner;

	SaveActionListener(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent arg0) {
		// The ActionEvent is passed unchanged; GraphSettingsPanel decides what a save means.
		this.owner.action_save(arg0);
	}
}
