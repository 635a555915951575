/*
 * Forwards every action event unchanged to OptionsDialog.close and keeps only the dialog it was
 * built with.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay4300 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay4300(OptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.close(e);
	}
};
