package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's rotate270Position handler.
 */
final class OptionsActionRelay4000 implements ActionListener {
	private SetupOptionsDialog optionsPanel;

	OptionsActionRelay4000(SetupOptionsDialog diag) 
	{
		this.optionsPanel = diag;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.rotate270Position(e);
	}
};
