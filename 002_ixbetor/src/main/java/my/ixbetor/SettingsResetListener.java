/*
 * Passes each action event to the panel's okButtonActionPerformed method, using the panel given at
 * construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsResetListener implements ActionListener
{
	private LinearControlPanel owner;
	
	SettingsResetListener(LinearControlPanel owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.okButtonActionPerformed(e);
	}
}
