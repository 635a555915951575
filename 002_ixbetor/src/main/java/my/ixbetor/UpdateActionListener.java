/*
 * Ignores events while the editor is initializing. Otherwise it updates operand visibility and
 * then operand enabled state.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UpdateActionListener implements ActionListener
{
	private RelayLogicEditor owner;
	
	UpdateActionListener(RelayLogicEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if(owner.initializing)
			return;
		
		owner.updateOperandVisibility();
		owner.updateOperandEnabled();
	}
}
