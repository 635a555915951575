/*
 * Hands each action event from the controls it is registered on to the AboutDialog's handleAction,
 * so the dialog decides what the event means; the dialog reference is set once in the constructor.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListener implements ActionListener
{
	private AboutDialog dialog;
//--------------------------------------------------------------------------------
	ControllerActionListener(AboutDialog dialog)
	{
		super();
		this.dialog=dialog;
	}
//--------------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		dialog.handleAction(ae);
	}
//--------------------------------------------------------------------------------

}
