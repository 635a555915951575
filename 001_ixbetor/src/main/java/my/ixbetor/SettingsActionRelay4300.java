package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the settings panel's addPolar handler.
 */
final class SettingsActionRelay4300 implements ActionListener {
	private AppSettings settingsPanel;
	
	SettingsActionRelay4300(AppSettings panel) 
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.addPolar(event);
	}
};
