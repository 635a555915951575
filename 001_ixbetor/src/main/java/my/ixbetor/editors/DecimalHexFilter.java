/*
 * Keeps the bitmask hex field in step with edits to the decimal field: each event not suppressed
 * by hexGuard queues one pass on the event thread that cuts the decimal text to 5 characters,
 * shows it as upper-case hex or clamps both fields to 65535 and FFFF, and clears hex when the text
 * is empty. It shares two static flags with HexFieldFilter: decimalGuard stays up for the whole
 * pass so the hex listener ignores writes to its field, and hexGuard is raised around writes to
 * the decimal field so this listener ignores its own changes.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DecimalHexFilter implements DocumentListener {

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
        if (RegisterEditorDialog.hexGuard) {
            return;
        }

        // Prevent re‑entrancy.
        RegisterEditorDialog.decimalGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = RegisterEditorDialog.bitmaskDecField.getText().trim();
                if (text.length() > 5) {
                    RegisterEditorDialog.hexGuard = true;
                    // Example: "123456" is cut to "12345", which then shows as "3039".
                    text = text.substring(0, 5);
                    RegisterEditorDialog.bitmaskDecField.setText(text);
                    RegisterEditorDialog.hexGuard = false;
                }

                if (!text.isEmpty() && text.length() <= 5) {
                    int value = Integer.parseInt(text);
                    if (value <= 65535) {
                        RegisterEditorDialog.bitmaskHexField.setText(Integer.toHexString(value).toUpperCase());
                    } else {
                        // Example: "70000" fits in 5 characters but exceeds 65535, so both fields
                        // are replaced.
                        RegisterEditorDialog.hexGuard = true;
                        RegisterEditorDialog.bitmaskDecField.setText("65535");
                        RegisterEditorDialog.hexGuard = false;
                        RegisterEditorDialog.bitmaskHexField.setText("FFFF");
                    }
                } else {
                    RegisterEditorDialog.bitmaskHexField.setText("");
                }
            } catch (NumberFormatException e) {
                String current = RegisterEditorDialog.bitmaskDecField.getText().trim();
                RegisterEditorDialog.hexGuard = true;
                // A non-digit entry such as "12a" loses its last character, giving "12"; hexGuard
                // keeps this rewrite from queueing another pass.
                String shortened = current.substring(0, current.length() - 1);
                RegisterEditorDialog.bitmaskDecField.setText(shortened);
                RegisterEditorDialog.hexGuard = false;
            } finally {
                RegisterEditorDialog.decimalGuard = false;
            }
        });
    }
}
