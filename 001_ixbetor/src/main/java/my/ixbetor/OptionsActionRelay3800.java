/*
 * Forwards every action event unchanged to OptionsDialog.rotate90Position and holds only the
 * dialog reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay3800 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay3800(OptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.rotate90Position(e);
	}
};
