/*
 * Corrects EditorDialog.offsetField after each edit so it stays a whole number of no more than
 * five characters and at most 65535. One static routine, guarded by
 * EditorDialog.thirdIntFieldBusy, queues the check with invokeLater so the document is not changed
 * during its own notification. The flag is cleared only in finally, after the corrective write.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class ThirdIntFieldClampListener implements DocumentListener {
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
        if (EditorDialog.thirdIntFieldBusy) {
            return;
        }
        EditorDialog.thirdIntFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = EditorDialog.offsetField.getText();
                int value = Integer.parseInt(text);
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.offsetField.setText(trimmed);
                } else if (value > 65535) {
                    EditorDialog.offsetField.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = EditorDialog.offsetField.getText();
                // An empty field fails parseInt but is left as it is. Other unparseable text, like
                // "12a", loses its last character and becomes "12".
                if (!text.isEmpty()) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.offsetField.setText(trimmed);
                }
            } finally {
                EditorDialog.thirdIntFieldBusy = false;
            }
        });
    }
}
