/*
 * Passes each action event to the panel's relayComboActionPerformed method, using the panel given
 * at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionListener2 implements ActionListener
{
	private LinearControlPanel owner;
	
	SettingsActionListener2(LinearControlPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.relayComboActionPerformed(e);
	}
}
