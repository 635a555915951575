/*
 * Listener for the Save History button whose constructor and handler run no code.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {
	SaveButtonListener(GraphButtonPanel owner, MainFrame owner2)
	{
	}

	public final void actionPerformed(final ActionEvent arg0)
	{
	}
}
