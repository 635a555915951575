/*
 * On an action, clears the frame's alarmsActive flag, then rewrites the suspend button's text and
 * the alarm status label's text and colour.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmSuspendListener implements ActionListener
{
	private InfoFrame frame;
//--------------------------------------------------------------------------------
	AlarmSuspendListener(InfoFrame frame)
	{
		super();
		this.frame=frame;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent e)
	{
		frame.alarmsActive=false;
		frame.suspendButton.setText("Suspend Alarm Alerts ");
		float[] hsb=null;
		// The RGB triple is turned into HSB values and back into a Color for the label's
		// foreground.
		hsb=Color.RGBtoHSB(51,204,0,null);
		frame.alarmStatusLabel.setForeground(Color.getHSBColor(hsb[0],hsb[1],hsb[2]));
		frame.alarmStatusLabel.setText("ALARM ALERTS-ACTIVE");

	}

}
