package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's selectAutoPrintButtonActionPerformed handler.
 */
final class OptionsActionRelay3900 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay3900(OptionsDialog opts) 
	{
		this.optionsPanel = opts;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.selectAutoPrintButtonActionPerformed(e);
	}
};
