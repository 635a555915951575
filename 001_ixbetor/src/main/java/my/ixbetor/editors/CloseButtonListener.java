/*
 * On click, hides the dialog without disposing it, which fires no windowClosed event, so the
 * owner's device busy flag is cleared directly.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseButtonListener implements ActionListener
{
	private NameCellEditor owner;
	private JDialog dialog;
	
	CloseButtonListener(NameCellEditor parent, JDialog d)
	{
		owner=parent;
		dialog=d;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		dialog.setVisible(false); 
		owner.device.busy=false;
	}
}
