/*
 * Forwards each action event, with the GraphSettingsPanel given at construction, to the static
 * GraphSettingsPanel.hourRadio2ActionPerformed handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HourRadio2Listener implements ActionListener
{	private GraphSettingsPanel owner;
	HourRadio2Listener(GraphSettingsPanel parent)
	{	owner = parent;
	}
	public final void actionPerformed(ActionEvent arg0) 
	{	GraphSettingsPanel.hourRadio2ActionPerformed(owner, arg0);
	}	
}
