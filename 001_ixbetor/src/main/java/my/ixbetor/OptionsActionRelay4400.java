package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the button action to the options dialog's okButtonActionPerformed handler.
 */
final class OptionsActionRelay4400 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay4400(OptionsDialog opts) 
	{
		this.optionsPanel = opts;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.okButtonActionPerformed(e);
	}
};
