/*
 * Hides the dialog it was built with when its action fires, then clears the owning tab's busy and
 * warned flags so the tab can react to its next event.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener implements ActionListener
	{
	private JDialog dialog;
	private AlarmLogTab owner;

	DialogCloseListener(final AlarmLogTab c, final JDialog d)
		{
		owner = c;
		dialog = d;
		}

	public final void actionPerformed(final ActionEvent arg0)
		{
		dialog.setVisible(false);

		owner.busy = false;
		owner.warned = false;

		}
	}
