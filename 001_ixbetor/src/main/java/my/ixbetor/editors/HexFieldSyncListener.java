package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the HEX field mirroring the DEC field; every document event funnels into one resync.
 */
final class HexFieldSyncListener implements DocumentListener {
    @Override
    public final void changedUpdate(DocumentEvent event) {
        syncHexField();
    }

    /// Called when text is removed from the DEC field; re-syncs HEX from the new DEC value.
    @Override
    public final void removeUpdate(DocumentEvent event) {
        syncHexField();
    }

    /// Called when text is inserted into the DEC field; re-syncs HEX from the new DEC value.
    @Override
    public final void insertUpdate(DocumentEvent event) {
        syncHexField();
    }

    /**
     * Runs the work later on the event thread, because a document may not be changed from inside
     * its own listener callback.
     */
    private static void syncHexField() {
        // Skips events caused by this listener's own setText calls, which would otherwise queue
        // another resync.
        if (EditorDialog.decFieldUpdating) {
            return;
        }
        EditorDialog.decSyncPending = true;
        SwingUtilities.invokeLater(() -> {
            // The HEX field's own listener skips the writes below, so they do not queue a resync of
            // this field in turn.
            EditorDialog.ignoreHexEvents = true;
            try {
                String decText = EditorDialog.decBitmaskField.getText().trim();
                // Input longer than five characters is cut to its first five before parsing, so
                // "123456" becomes "12345".
                if (decText.length() > 5) {
                    EditorDialog.decFieldUpdating = true;
                    decText = decText.substring(0, 5);
                    EditorDialog.decBitmaskField.setText(decText);
                    EditorDialog.decFieldUpdating = false;
                }

                if (decText.isEmpty() || decText.length() > 5) {
                    EditorDialog.hexBitmaskField.setText("");
                } else {
                    int decimalValue = Integer.parseInt(decText);
                    // 65535 is the largest value four hex digits hold; anything above is forced
                    // back to 65535 and "FFFF".
                    if (decimalValue <= 65535) {
                        // For example 255 shows as "FF" and 4096 as "1000".
                        EditorDialog.hexBitmaskField.setText(Integer.toHexString(decimalValue).toUpperCase());
                    } else {
                        EditorDialog.decFieldUpdating = true;
                        EditorDialog.decBitmaskField.setText("65535");
                        EditorDialog.decFieldUpdating = false;
                        EditorDialog.hexBitmaskField.setText("FFFF");
                    }
                }
            } catch (NumberFormatException ex) {
                // On non-numeric input the last character typed is dropped; the flag stops that
                // edit from re-entering.
                String decText = EditorDialog.decBitmaskField.getText().trim();
                EditorDialog.decFieldUpdating = true;
                final String trimmed = decText.substring(0, decText.length() - 1);
                EditorDialog.decBitmaskField.setText(trimmed);
                EditorDialog.decFieldUpdating = false;
            } finally {
                // Cleared even when parsing fails, so the pending state never sticks.
                EditorDialog.decSyncPending = false;
                EditorDialog.ignoreHexEvents = false;
            }
        });
    }
}
