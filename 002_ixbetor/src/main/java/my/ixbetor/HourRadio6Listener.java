/*
 * Forwards each action event, with the GraphSettingsPanel given at construction, to the static
 * GraphSettingsPanel.hourRadio6ActionPerformed handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HourRadio6Listener implements ActionListener
{	private GraphSettingsPanel owner;
	HourRadio6Listener(GraphSettingsPanel parent)
	{	owner = parent;
	}
	
	public final void actionPerformed(ActionEvent arg0) 
	{	GraphSettingsPanel.hourRadio6ActionPerformed(owner, arg0);
	}	
}
