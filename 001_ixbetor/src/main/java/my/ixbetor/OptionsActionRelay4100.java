package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's rotate315Position handler.
 */
final class OptionsActionRelay4100 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay4100(SetupOptionsDialog dialog) 
	{
		this.optionsPanel = dialog;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.rotate315Position(e);
	}
};
