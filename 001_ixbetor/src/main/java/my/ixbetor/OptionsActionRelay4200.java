package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's restore handler.
 */
final class OptionsActionRelay4200 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay4200(SetupOptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.restore(e);
	}
};
