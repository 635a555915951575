/*
 * Action listener that hands each action event, together with the ConfigPanel it was built with,
 * to ConfigPanel.access$4900.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder implements ActionListener {
	private ConfigPanel owner;

	ActionForwarder(ConfigPanel configPanel) {
		this.owner = configPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		ConfigPanel.access$4900(this.owner, arg0);
	}
}
