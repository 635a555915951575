package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Switches between a text field and a combo box when the change type changes.
 */
public final class ComboBoxChangeListener implements ActionListener
{
	private LinearControlPanel owner;
	private JTextField textField;
	private JComboBox comboBox;
	
	public ComboBoxChangeListener(LinearControlPanel owner, int channel, JComboBox comboBox, JTextField textField)
	{
		this.owner = owner;
		this.comboBox = comboBox;
		this.textField = textField;
	}
	
	//only response when comboBox changes
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Ignores other commands, such as edits typed into the box.
		if("comboBoxChanged".equals(e.getActionCommand()))
		{
			int index = ((JComboBox<?>)(e.getSource())).getSelectedIndex();
			
			// Index 0 means no change: show the text field holding "0".
			if(index == 0)	// No Change
			{
				textField.setVisible(true);
				comboBox.setVisible(false);
				textField.setText("0");
			}
			
			else			// Disable/Enable or Change
			{
				textField.setVisible(false);
				comboBox.setVisible(true);	
				// pointTypes column 1 holds the numeric option kind and must parse as an int, or
				// NumberFormatException escapes.
				owner.labels = owner.buildLabels(Integer.parseInt(
						PointConfigPanel.pointTypes[index][1]));
				
				comboBox.removeAllItems();
				
				for(int i = 0; i < owner.labels.length; i++)
				{
					comboBox.addItem(owner.labels[i]);
				}
	
				try
				{
					// Fails if the rebuilt list is empty; the shared options are cleared only
					// after success.
					comboBox.setSelectedIndex(0);
					owner.labels = null;
				}
				
				//catch if there is any combo boxes not loaded
				catch(Exception ex)	
				{
					// The message is shown unless this key has been suppressed.
					if(!owner.tableModel.isSuppressed("UDAOCL-TCCBAL"))
					{
						owner.tableModel.showMessage(ex.getMessage(), "Error Setting Change box Value", JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
	}
}
