/*
 * Passes each action event to RelayLogicEditor's static okButtonActionPerformed handler, along
 * with the editor given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlActionListener implements ActionListener
{
	private RelayLogicEditor owner;
	
	ControlActionListener(RelayLogicEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{	
		RelayLogicEditor.okButtonActionPerformed(owner, e);
	}
}
