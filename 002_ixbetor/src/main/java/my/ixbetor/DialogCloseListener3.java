package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Hides a dialog when its button is pressed.
 *
 */
final class DialogCloseListener3 implements ActionListener
{	private JDialog dialog;

	/**
	 * Setup a new listener.
	 * @param parent	the firmware loader class where this method is used
	 * @param dialog	the dialog to close in response to an event
	 */
	DialogCloseListener3(FirmwareLoader parent, JDialog dialog)
	{	this.dialog = dialog;
	}

	/**
	 * The parent argument is not kept; only the dialog is used.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0)
	{	dialog.setVisible(false);
	}
}
