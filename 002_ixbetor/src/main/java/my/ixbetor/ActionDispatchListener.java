/*
 * Forwards every action event it receives to the InfoFrame given at construction, which handles it
 * in dispatchAction; the listener keeps no state of its own.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDispatchListener implements ActionListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	ActionDispatchListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		frame.dispatchAction(ae);
		
	}

}
