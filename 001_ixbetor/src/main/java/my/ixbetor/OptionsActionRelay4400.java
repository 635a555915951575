package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's dBTransfer handler.
 */
final class OptionsActionRelay4400 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay4400(SetupOptionsDialog opts) 
	{
		this.optionsPanel = opts;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.dBTransfer(e);
	}
};
