/*
 * Forwards each action event, with the GraphSettingsPanel given at construction, to the static
 * GraphSettingsPanel.minuteRadio30ActionPerformed handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinuteRadio30Listener implements ActionListener
{	private GraphSettingsPanel owner;
	MinuteRadio30Listener(GraphSettingsPanel parent)
	{	owner = parent;
	}
	public final void actionPerformed(ActionEvent arg0) 
	{	GraphSettingsPanel.minuteRadio30ActionPerformed(owner, arg0);
	}
}
