/*
 * Keeps EditorDialog.divisorField an integer of at most five characters and no more than 65535,
 * correcting it one step per edit. The callbacks share one static routine that sets
 * EditorDialog.secondIntFieldBusy and runs the check later on the event thread through
 * invokeLater, because a document may not be changed inside its own listener call.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class SecondIntFieldClampListener implements DocumentListener {
    @Override
    public final void changedUpdate(DocumentEvent event) {
        clampIntField();
    }

    @Override
    public final void removeUpdate(DocumentEvent event) {
        clampIntField();
    }

    @Override
    public final void insertUpdate(DocumentEvent event) {
        clampIntField();
    }

    private static void clampIntField() {
        if (EditorDialog.secondIntFieldBusy) {
            return;
        }
        EditorDialog.secondIntFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = EditorDialog.divisorField.getText();
                int value = Integer.parseInt(text);
                // A six-character entry loses one character per pass, so "123456" becomes "12345".
                // A five-digit value like "70000" is replaced by "65535".
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.divisorField.setText(trimmed);
                } else if (value > 65535) {
                    EditorDialog.divisorField.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = EditorDialog.divisorField.getText();
                if (!text.isEmpty()) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.divisorField.setText(trimmed);
                }
            } finally {
                EditorDialog.secondIntFieldBusy = false;
            }
        });
    }
}
