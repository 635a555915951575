package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's rotate60Position handler.
 */
final class OptionsActionRelay3700 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay3700(SetupOptionsDialog opts) 
	{
		this.optionsPanel = opts;
	}
	public final void actionPerformed(ActionEvent e) {
		optionsPanel.rotate60Position(e);
	}
};
