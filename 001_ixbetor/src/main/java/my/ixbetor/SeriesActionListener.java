package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the graph settings panel.
 * 
 */
final class SeriesActionListener implements ActionListener {
	private GraphSettingsPanel owner;

	SeriesActionListener(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent arg0) {
		// The ActionEvent is passed unchanged to the panel, which handles series selection.
		this.owner.action_series(arg0);
	}
}
