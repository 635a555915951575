/*
 * Forwards every action event unchanged to MainFrame.removeLast and keeps only the frame it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionRelay3400 implements ActionListener {
	private MainFrame settingsPanel;
	
	SettingsActionRelay3400(MainFrame panel)
	{
		this.settingsPanel = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		settingsPanel.removeLast(event);
	}
};
