/*
 * Forwards every action event unchanged to OptionsDialog.rotate60Position and holds only the
 * dialog reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay3700 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay3700(OptionsDialog opts) 
	{
		this.optionsPanel = opts;
	}
	public final void actionPerformed(ActionEvent e) {
		optionsPanel.rotate60Position(e);
	}
};
