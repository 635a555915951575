/*
 * Passes each action event, with the AlarmLockoutPopupV12 given at construction, on to that
 * class's static access$1800 method.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LockoutActionListener implements ActionListener
{
	private AlarmLockoutPopupV12 popup;
	LockoutActionListener(AlarmLockoutPopupV12 popup)
	{
		this.popup = popup;
	}
	public final void actionPerformed(ActionEvent e)
	{
		AlarmLockoutPopupV12.access$1800(popup, e);
	}
}
