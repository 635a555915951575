/*
 * Opens the graph settings dialog from the Setup button after pausing the main frame's polling and
 * recording the interval spinner's current value.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetupButtonListener implements ActionListener
{
	private GraphButtonPanel owner;

	SetupButtonListener(final GraphButtonPanel owner, final MainFrame owner2)
	{
		this.owner = owner;
	}

	public final void actionPerformed(final ActionEvent arg0)
	{
		this.owner.owner.pausePolling();
		this.owner.owner.selectedValue =
				this.owner.owner.intervalSpinner.getModel().getValue();
		// Modality is set before the dialog is shown, so setVisible blocks until the dialog
		// closes.
		this.owner.owner.settingsDialog.setModal(true);
		this.owner.owner.settingsDialog.setVisible(true);
	}
}
