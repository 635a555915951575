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
        if (ConfigPanel.decFieldUpdating) {
            return;
        }
        ConfigPanel.decSyncPending = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String decText = ConfigPanel.decInputField.getText().trim();
                // Input longer than five characters is cut to its first five before parsing, so
                // "123456" becomes "12345".
                if (decText.length() > 5) {
                    ConfigPanel.decFieldUpdating = true;
                    decText = decText.substring(0, 5);
                    ConfigPanel.decInputField.setText(decText);
                    ConfigPanel.decFieldUpdating = false;
                }

                if (decText.isEmpty() || decText.length() > 5) {
                    ConfigPanel.hexOutputField.setText("");
                } else {
                    int decimalValue = Integer.parseInt(decText);
                    // 65535 is the largest value four hex digits hold; anything above is forced
                    // back to 65535 and "FFFF".
                    if (decimalValue <= 65535) {
                        // For example 255 shows as "FF" and 4096 as "1000".
                        ConfigPanel.hexOutputField.setText(Integer.toHexString(decimalValue).toUpperCase());
                    } else {
                        ConfigPanel.decFieldUpdating = true;
                        ConfigPanel.decInputField.setText("65535");
                        ConfigPanel.decFieldUpdating = false;
                        ConfigPanel.hexOutputField.setText("FFFF");
                    }
                }
            } catch (NumberFormatException ex) {
                // On non-numeric input the last character typed is dropped; the flag stops that
                // edit from re-entering.
                String decText = ConfigPanel.decInputField.getText().trim();
                ConfigPanel.decFieldUpdating = true;
                final String trimmed = decText.substring(0, decText.length() - 1);
                ConfigPanel.decInputField.setText(trimmed);
                ConfigPanel.decFieldUpdating = false;
            } finally {
                // Cleared even when parsing fails, so the pending state never sticks.
                ConfigPanel.decSyncPending = false;
            }
        });
    }
}
