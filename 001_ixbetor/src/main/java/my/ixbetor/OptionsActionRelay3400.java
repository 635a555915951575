/*
 * Forwards every action event unchanged to OptionsDialog.rotate15Position and holds only the
 * dialog reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay3400 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay3400(OptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) {
		optionsPanel.rotate15Position(e);
	}
};
