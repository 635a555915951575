/*
 * Holds RegisterEditorDialog.multiplierField to a whole number of at most five characters and no
 * more than 65535. Every document callback defers a single correction pass with invokeLater,
 * guarded by RegisterEditorDialog.multiplierFieldBusy, so only one pass is queued at a time and
 * the pass's own edits do not queue another.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class IntFieldClampListener implements DocumentListener {
    @Override
    public final void changedUpdate(DocumentEvent event) {
        clampIntField();
    }

    /// Called when text is removed; clamps the field if the new value exceeds 65535.
    @Override
    public final void removeUpdate(DocumentEvent event) {
        clampIntField();
    }

    /// Called when text is inserted; clamps the field if the new value exceeds 65535.
    @Override
    public final void insertUpdate(DocumentEvent event) {
        clampIntField();
    }

    private static void clampIntField() {
        if (RegisterEditorDialog.multiplierFieldBusy) {
            return;
        }
        RegisterEditorDialog.multiplierFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = RegisterEditorDialog.multiplierField.getText();
                int value = Integer.parseInt(text);
                // Length wins over value: "123456" is cut to "12345", while "99999" fits in five
                // characters and is replaced with "65535". Negatives such as "-5" pass unchanged,
                // since there is no lower bound.
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    RegisterEditorDialog.multiplierField.setText(trimmed);
                } else if (value > 65535) {
                    RegisterEditorDialog.multiplierField.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = RegisterEditorDialog.multiplierField.getText();
                // Empty text cannot be parsed but has nothing to cut, so it stays empty.
                if (!text.isEmpty()) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    RegisterEditorDialog.multiplierField.setText(trimmed);
                }
            } finally {
                RegisterEditorDialog.multiplierFieldBusy = false;
            }
        });
    }
}
