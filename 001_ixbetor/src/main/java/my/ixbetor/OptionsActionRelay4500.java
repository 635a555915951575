package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's gaussTransfer handler.
 */
final class OptionsActionRelay4500 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay4500(SetupOptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.gaussTransfer(e);
	}
};
