package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's errorLogEnableButtonActionPerformed handler.
 */
final class OptionsActionRelay4000 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay4000(OptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.errorLogEnableButtonActionPerformed(e);
	}
};
