/*
 * Copies the auto e-mail checkbox into the panel's autoEmail flag, and enables the message area
 * while either e-mail checkbox is ticked.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoEmailListener implements ActionListener {

	private DiagnosticSavePanel panel;

	AutoEmailListener(DiagnosticSavePanel dPanel) { panel = dPanel; }

	public final void actionPerformed(ActionEvent e) {
		panel.autoEmail = panel.autoEmailBox.isSelected();
		panel.messageArea.setEnabled(panel.autoEmailBox.isSelected() || panel.customEmailBox.isSelected());
	}
}
