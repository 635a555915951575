package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's selectErrorLogButtonActionPerformed handler.
 */
final class OptionsActionRelay4200 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay4200(OptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.selectErrorLogButtonActionPerformed(e);
	}
};
