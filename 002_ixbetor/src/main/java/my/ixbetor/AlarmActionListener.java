/*
 * Passes each action event unchanged to the InfoFrame's setAlarmMinutes, so the frame works out
 * the alarm minutes from the event itself; nothing is kept here.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmActionListener implements ActionListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	AlarmActionListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		frame.setAlarmMinutes(ae);
		
	}

}
