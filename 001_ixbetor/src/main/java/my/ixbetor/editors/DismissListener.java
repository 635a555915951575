/*
 * Dismisses the dialog by hiding it, not disposing it, and therefore clears the owner's device
 * busy flag itself instead of relying on windowClosed.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DismissListener implements ActionListener
{
	private NameCellEditor owner;
	private JDialog dialog;
	
	DismissListener(NameCellEditor parent, JDialog d)
	{
		owner=parent;
		dialog=d;
	}
	public final void actionPerformed(ActionEvent ae)
	{													
		dialog.setVisible(false); 
		owner.device.busy=false;
	}
}
