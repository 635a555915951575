/*
 * Forwards each action event, together with the AdjustSetpointOptionsFrame it was built with, to
 * that class's static access$1800 method.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdjustSetpointActionListener implements ActionListener
{
	private AdjustSetpointOptionsFrame frame;
	AdjustSetpointActionListener(AdjustSetpointOptionsFrame popup)
	{
		frame = popup;
	}
	public final void actionPerformed(ActionEvent e)
	{
		AdjustSetpointOptionsFrame.access$1800( frame, e);
	}
}
