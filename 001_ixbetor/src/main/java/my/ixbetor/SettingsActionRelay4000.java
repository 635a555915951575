package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the settings panel's addLabels handler.
 */
final class SettingsActionRelay4000 implements ActionListener {
	private AppSettings settingsPanel;

	SettingsActionRelay4000(AppSettings panel) 
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.addLabels(event);
	}
};
