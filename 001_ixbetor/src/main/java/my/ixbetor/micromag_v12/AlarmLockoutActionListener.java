/*
 * Passes each action event, with the AlarmLockoutPopupV12 given at construction, on to that
 * class's static access$1500 method.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmLockoutActionListener implements ActionListener
{
	private AlarmLockoutPopupV12 popup;
	AlarmLockoutActionListener(AlarmLockoutPopupV12 popup)
	{
		this.popup = popup;
	}
	public final void actionPerformed(ActionEvent e)
	{
		AlarmLockoutPopupV12.access$1500(popup, e);
	}
}
