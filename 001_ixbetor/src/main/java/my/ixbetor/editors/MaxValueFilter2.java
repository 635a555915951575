/*
 * Limits offsetField to a number no greater than 65535, in the same way MaxValueFilter does for
 * divisorField. Each document event, unless offsetGuard is already set, raises the flag and queues
 * one check on the event thread; the flag stays up until the check's finally block, so the check's
 * own setText calls queue nothing more.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class MaxValueFilter2 implements DocumentListener {

    @Override
    public final void changedUpdate(DocumentEvent event) {
        scheduleUpdate();
    }

    @Override
    public final void removeUpdate(DocumentEvent event) {
        scheduleUpdate();
    }

    @Override
    public final void insertUpdate(DocumentEvent event) {
        scheduleUpdate();
    }

    private static void scheduleUpdate() {
        if (RegisterEditorDialog.offsetGuard) {
            return;
        }

        // Ignore further events until the queued check has run.
        RegisterEditorDialog.offsetGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = RegisterEditorDialog.offsetField.getText();
                int value = Integer.parseInt(text);
                // Length is checked first: "999999" loses its last digit to "99999", which the same
                // pass then clamps to 65535.
                if (text.length() > 5) {
                    text = text.substring(0, text.length() - 1);
                    value = Integer.parseInt(text);
                    RegisterEditorDialog.offsetField.setText(text);
                }
                // Example: "70000" keeps its length and is replaced by "65535".
                if (value > 65535) {
                    RegisterEditorDialog.offsetField.setText("65535");
                }
            } catch (NumberFormatException e) {
                // Drop the last, invalid character.
                String current = RegisterEditorDialog.offsetField.getText();
                // Deleting every digit also lands here, because parseInt rejects the empty string;
                // an empty field is left as it is.
                if (!current.isEmpty()) {
                    String shortened = current.substring(0, current.length() - 1);
                    // Example: "12x" becomes "12".
                    RegisterEditorDialog.offsetField.setText(shortened);
                }
            } finally {
                RegisterEditorDialog.offsetGuard = false;
            }
        });
    }
}
