package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's rotate225Position handler.
 */
final class OptionsActionRelay3900 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay3900(SetupOptionsDialog opts) 
	{
		this.optionsPanel = opts;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.rotate225Position(e);
	}
};
