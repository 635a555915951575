/*
 * Action listener that hands each action event, together with the ConfigPanel it was built with,
 * to ConfigPanel.access$5600.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder6 implements ActionListener {
	private ConfigPanel owner;

	ActionForwarder6(ConfigPanel configPanel) {
		this.owner = configPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		ConfigPanel.access$5600(this.owner, arg0);
	}
}
