/*
 * Forwards every action event unchanged to OptionsDialog.rotate30Position and holds only the
 * dialog reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay3500 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay3500(OptionsDialog dialog) 
	{
		this.optionsPanel = dialog;
	}
	public final void actionPerformed(ActionEvent e) {
		optionsPanel.rotate30Position(e);
	}
};
