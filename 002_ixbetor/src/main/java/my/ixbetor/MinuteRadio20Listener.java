package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles user interactions on the Settings panel for the Graph Panel.
 *
 */
final class MinuteRadio20Listener implements ActionListener
{	private GraphSettingsPanel owner;
	/**
	 * Passes this radio button's action on to the settings panel.
	 */
	MinuteRadio20Listener(GraphSettingsPanel parent)
	{	owner = parent;
	}
	
	public final void actionPerformed(ActionEvent arg0) 
	{	GraphSettingsPanel.minuteRadio20ActionPerformed(owner, arg0);
	}
}
