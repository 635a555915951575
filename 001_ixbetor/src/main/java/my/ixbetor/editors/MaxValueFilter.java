/*
 * Limits divisorField to a number no greater than 65535. Each document event, unless divisorGuard
 * is already set, raises the flag and queues one check on the event thread; the flag stays up
 * until the check's finally block, so the field rewrites made by the check queue no further
 * checks.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class MaxValueFilter implements DocumentListener {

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
        if (RegisterEditorDialog.divisorGuard) {
            return;
        }

        // Ignore further events until the queued check has run.
        RegisterEditorDialog.divisorGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = RegisterEditorDialog.divisorField.getText();
                int value = Integer.parseInt(text);
                if (text.length() > 5) {
                    // Only the last character goes: "123456" becomes "12345", and "1234567"
                    // becomes "123456", which the next test clamps.
                    text = text.substring(0, text.length() - 1);
                    value = Integer.parseInt(text);
                    RegisterEditorDialog.divisorField.setText(text);
                }
                // Example: "70000" passes the length test and is replaced by "65535".
                if (value > 65535) {
                    RegisterEditorDialog.divisorField.setText("65535");
                }
            } catch (NumberFormatException e) {
                // Drop the last, invalid character.
                String current = RegisterEditorDialog.divisorField.getText();
                // Clearing the field also lands here, since parseInt rejects the empty string, and
                // the field is left empty.
                if (!current.isEmpty()) {
                    String shortened = current.substring(0, current.length() - 1);
                    RegisterEditorDialog.divisorField.setText(shortened);
                }
            } finally {
                RegisterEditorDialog.divisorGuard = false;
            }
        });
    }
}
