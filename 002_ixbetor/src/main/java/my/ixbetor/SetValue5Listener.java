/*
 * Sets the transmit worker's attempts to 5 before calling setState(21), so the new count is in
 * place when the state changes.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetValue5Listener implements ActionListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	SetValue5Listener(InfoFrame frame){this.frame=frame;}
//================================================================================
	public final void actionPerformed(ActionEvent ae)
	{
		frame.transmitWorker.attempts=5;
		frame.transmitWorker.setState(21);
	}
}
