/*
 * Listens to property changes on an option pane shown inside a dialog. It reacts only while the
 * dialog is visible, and only to the pane's own value property. A Yes answer clicks the owner
 * controller's confirm button; any answer then hides the dialog.
 */
package my.ixbetor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class OptionPaneValueListener implements PropertyChangeListener 
{
	private JOptionPane optionPane;
	private JDialog dialog;
	private MainFrame owner;
	
	OptionPaneValueListener(JDialog dialog, JOptionPane pane, MainFrame owner)
	{
		this.dialog = dialog;
		this.optionPane = pane;
		this.owner = owner;
	}
	
	@Override
	public final void propertyChange(PropertyChangeEvent e) 
	{
		String prop = e.getPropertyName();

		if(dialog.isVisible() && (e.getSource() == optionPane) 
			&& (prop.equals(JOptionPane.VALUE_PROPERTY))) 
		{
			int answer = ((Integer)optionPane.getValue()).intValue();

			// doClick runs the confirm button's listeners synchronously, before the dialog is
			// hidden.
			if(answer==JOptionPane.YES_OPTION)
			{
				owner.getController().getConfirmButton().doClick();
			}

			//we're done; dismiss the dialog
			dialog.setVisible(false);
		}
	}
}
