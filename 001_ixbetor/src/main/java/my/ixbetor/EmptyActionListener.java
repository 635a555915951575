/*
 * Action listener that ignores every event and only keeps the options dialog it was built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener {
	private OptionsDialog optionsPanel;

	EmptyActionListener(OptionsDialog dialog) 
	{
		this.optionsPanel = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		// this does nothing
	}
};
