package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles interactions with the user setting up plotted data.
 *
 */
final class AnalogDialog implements ActionListener
{	private GraphSettingsPanel owner;
	/**
	 * Passes plot setup actions to the settings panel's handler.
	 */
	AnalogDialog(GraphSettingsPanel parent)
	{	owner = parent;
	}
	
	public final void actionPerformed(ActionEvent arg0)
	{	GraphSettingsPanel.minuteRadio15ActionPerformed(owner, arg0);
	}
}
