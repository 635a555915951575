/*
 * Passes each action event straight to the options dialog's rotate0Position handler and adds no
 * logic of its own.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionsActionRelay3300 implements ActionListener {
	private OptionsDialog optionsPanel;

	OptionsActionRelay3300(OptionsDialog dialog) 
	{
		this.optionsPanel = dialog;
	}
	public final void actionPerformed(ActionEvent e) 
	{
		optionsPanel.rotate0Position(e);
	}
};
