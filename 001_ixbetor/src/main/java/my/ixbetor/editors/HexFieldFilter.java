/*
 * Keeps the bitmask decimal field in step with edits to the hex field: each event not suppressed
 * by decimalGuard queues one pass on the event thread that upper-cases the hex text, cuts it to 4
 * characters, shows its decimal value and clears decimal when empty. It mirrors DecimalHexFilter
 * with the two flags swapped: hexGuard stays up for the whole pass so the decimal listener ignores
 * writes to its field, and decimalGuard is raised around writes to the hex field so this listener
 * ignores its own changes.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class HexFieldFilter implements DocumentListener {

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
        if (RegisterEditorDialog.decimalGuard) {
            return;
        }

        // Prevent re‑entrancy.
        RegisterEditorDialog.hexGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = RegisterEditorDialog.bitmaskHexField.getText().trim().toUpperCase();
                if (text.length() > 4) {
                    RegisterEditorDialog.decimalGuard = true;
                    // Example: "1A2B3" is cut to "1A2B", which then shows as 6699.
                    text = text.substring(0, 4);
                    RegisterEditorDialog.bitmaskHexField.setText(text);
                    RegisterEditorDialog.decimalGuard = false;
                }

                if (!text.isEmpty() && text.length() <= 4) {
                    // Upper-casing first means "ff" and "FF" both give 255.
                    int value = Integer.parseInt(text, 16);
                    if (value <= 65535) {
                        RegisterEditorDialog.bitmaskDecField.setText(String.valueOf(value));
                    } else {
                        RegisterEditorDialog.decimalGuard = true;
                        RegisterEditorDialog.bitmaskHexField.setText("FFFF");
                        RegisterEditorDialog.decimalGuard = false;
                        RegisterEditorDialog.bitmaskDecField.setText("65535");
                    }
                } else {
                    RegisterEditorDialog.bitmaskDecField.setText("");
                }
            } catch (NumberFormatException e) {
                String current = RegisterEditorDialog.bitmaskHexField.getText().trim().toUpperCase();
                RegisterEditorDialog.decimalGuard = true;
                // A non-hex entry such as "12G" loses its last character, giving "12";
                // decimalGuard keeps this rewrite from queueing another pass.
                String shortened = current.substring(0, current.length() - 1);
                RegisterEditorDialog.bitmaskHexField.setText(shortened);
                RegisterEditorDialog.decimalGuard = false;
            } finally {
                // Re‑enable processing.
                RegisterEditorDialog.hexGuard = false;
            }
        });
    }
}
