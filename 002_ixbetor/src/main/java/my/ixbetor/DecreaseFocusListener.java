/*
 * Copies the custom e-mail checkbox into customEmail, enables the address label and field only
 * while it is ticked, and enables the message area while either checkbox is ticked.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DecreaseFocusListener implements ActionListener {

	private DiagnosticSavePanel panel;

	DecreaseFocusListener(DiagnosticSavePanel dPanel) { panel = dPanel; }

	public final void actionPerformed(ActionEvent e) {

		panel.customEmail = panel.customEmailBox.isSelected();
		panel.emailField.setEnabled(panel.customEmailBox.isSelected());
		panel.emailLabel.setEnabled(panel.customEmailBox.isSelected());
		panel.messageArea.setEnabled(panel.customEmailBox.isSelected() || panel.autoEmailBox.isSelected());
	}
}
