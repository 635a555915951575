package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the graph settings panel.
 * 
 */
final class AxisActionListener implements ActionListener {
	private GraphSettingsPanel owner;

	AxisActionListener(GraphSettingsPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent arg0) {
		// The ActionEvent is passed unchanged to the panel, which handles the axis change.
		this.owner.action_axis(arg0);
	}
}
