/*
 * Forwards each action event, with the GraphSettingsPanel given at construction, to the static
 * GraphSettingsPanel.hourRadio1ActionPerformed handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HourRadio1Listener implements ActionListener
{	private GraphSettingsPanel owner;
	HourRadio1Listener(GraphSettingsPanel parent)
	{	owner = parent;
	}

	public final void actionPerformed(ActionEvent arg0) 
	{	GraphSettingsPanel.hourRadio1ActionPerformed(owner, arg0);
	}	
}
