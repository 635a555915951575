/*
 * Action listener that hands each action event, together with the ConfigPanel it was built with,
 * to ConfigPanel.access$5300.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder4 implements ActionListener {
	private ConfigPanel owner;

	ActionForwarder4(ConfigPanel configPanel) {
		this.owner = configPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		ConfigPanel.access$5300(this.owner, arg0);
	}
}
