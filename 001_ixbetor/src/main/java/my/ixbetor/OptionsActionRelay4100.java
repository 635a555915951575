package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's errorLogDisableButtonActionPerformed handler.
 */
final class OptionsActionRelay4100 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay4100(OptionsDialog dialog) 
	{
		this.optionsPanel = dialog;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.errorLogDisableButtonActionPerformed(e);
	}
};
