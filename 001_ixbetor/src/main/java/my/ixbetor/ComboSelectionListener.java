/*
 * Keeps the settings selector combo in step with its entries, and renames the last picked entry
 * when text is typed.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboSelectionListener implements ActionListener {
	private MainFrame settingsPanel;
	ComboSelectionListener(MainFrame settings) {
		this.settingsPanel = settings;
	}

	public final void actionPerformed(ActionEvent e) 
	{
		int index, last;

		// A negative index means the editable combo holds typed text rather than a list item.
		if ((index = settingsPanel.selectorCombo.getSelectedIndex()) < 0) {
			// the combo text was edited: rename the last selected entry
			settingsPanel.moveButton.setEnabled(false);
			// Combo index i maps to entries[i - 1], so last 3 renames entries[2] and swaps item 3
			// in place.
			if ((last = settingsPanel.lastIndex) > 0) {
				settingsPanel.entries[(last - 1)].label = (String) settingsPanel.selectorCombo
						.getSelectedItem();
				settingsPanel.selectorCombo.setSelectedIndex(0);
				settingsPanel.selectorCombo.removeItemAt(last);
				settingsPanel.selectorCombo.insertItemAt(
						settingsPanel.entries[(last - 1)].label, last);
				settingsPanel.selectorCombo.setSelectedIndex(last);
			}
		} else {
			settingsPanel.moveButton.setEnabled((index > 0));
			settingsPanel.lastIndex = index;
		}
		settingsPanel.refreshLists();
	}
};
