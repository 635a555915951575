/*
 * Forwards every action event unchanged to OptionsDialog.gaussTransfer and holds only the dialog
 * reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay4500 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay4500(OptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.gaussTransfer(e);
	}
};
