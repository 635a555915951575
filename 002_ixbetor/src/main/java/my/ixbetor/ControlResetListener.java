/*
 * Passes each action event to RelayLogicEditor's static operand1FieldActionPerformed handler,
 * along with the editor given at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlResetListener implements ActionListener
{
	private RelayLogicEditor owner;
	
	ControlResetListener(RelayLogicEditor owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		RelayLogicEditor.operand1FieldActionPerformed(owner, e);
	}
}
