/*
 * On each tab change, shows panel.panel only while the selected tab index is 0 to 3. Index -1,
 * meaning no tab is selected, hides it too.
 */
package my.ixbetor.tables2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener implements ChangeListener {
	private ConfigPanel panel;

	TabChangeListener(final ConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void stateChanged(final ChangeEvent event) {
		final int idx = panel.tabs.getSelectedIndex();
		panel.panel.setVisible(idx >= 0 && idx <= 3);
	}
}
