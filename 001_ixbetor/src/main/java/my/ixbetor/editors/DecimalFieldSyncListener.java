package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Mirrors the secondary DEC field into the secondary HEX field, deferring edits to the event
 * thread.
 */
final class DecimalFieldSyncListener implements DocumentListener {
    @Override
    public final void changedUpdate(DocumentEvent event) {
        syncDecimalField();
    }

    /// Called when text is removed from the DEC field; re-syncs HEX from the new DEC value.
    @Override
    public final void removeUpdate(DocumentEvent event) {
        syncDecimalField();
    }

    /// Called when text is inserted into the DEC field; re-syncs HEX from the new DEC value.
    @Override
    public final void insertUpdate(DocumentEvent event) {
        syncDecimalField();
    }

    private static void syncDecimalField() {
        if (ConfigPanel.secondaryDecFieldBusy) {
            return;
        }
        // Set before queueing so events fired while a resync is waiting, including its own
        // setText, are ignored.
        ConfigPanel.secondaryDecFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String decText = ConfigPanel.secondaryDecField.getText();
                // Parsed only to reject non-numeric text; the result is discarded and toHexText
                // does the conversion.
                Integer.parseInt(decText);
                // A sixth character is dropped from the end, so "123456" becomes "12345".
                if (decText.length() > 5) {
                    decText = decText.substring(0, decText.length() - 1);
                    ConfigPanel.secondaryDecField.setText(decText);
                }

                if (decText.isEmpty()) {
                    ConfigPanel.secondaryHexField.setText("");
                } else {
                    ConfigPanel.secondaryHexField.setText(ConfigPanel.toHexText(decText));
                }
            } catch (NumberFormatException ex) {
                String decText = ConfigPanel.secondaryDecField.getText();
                // An emptied field has nothing left to trim; just clear the HEX mirror.
                if (decText.isEmpty()) {
                    ConfigPanel.secondaryHexField.setText("");
                    return;
                }
                // Removes the last typed character when the text does not parse.
                final String trimmed = decText.substring(0, decText.length() - 1);
                ConfigPanel.secondaryDecField.setText(trimmed);
            } finally {
                ConfigPanel.secondaryDecFieldBusy = false;
            }
        });
    }
}
