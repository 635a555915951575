/*
 * Forwards each action event, together with the GraphSettingsPanel given at construction, to the
 * static GraphSettingsPanel.minuteRadio25ActionPerformed handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinuteRadio25Listener implements ActionListener
{	private GraphSettingsPanel owner;
	MinuteRadio25Listener(GraphSettingsPanel parent)
	{	owner = parent;
	}
	
	public final void actionPerformed(ActionEvent arg0) 
	{	GraphSettingsPanel.minuteRadio25ActionPerformed(owner, arg0);
	}
}
