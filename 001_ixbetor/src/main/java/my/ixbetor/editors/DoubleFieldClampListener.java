/*
 * Keeps EditorDialog.operand1Text a parseable number of at most five characters and no more than
 * 65535 by correcting it after every insert, removal or attribute change. All three callbacks run
 * one static routine that sets EditorDialog.firstDoubleFieldBusy and defers the correction with
 * invokeLater, because Swing rejects changes to a document made inside its own listener
 * notification.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DoubleFieldClampListener implements DocumentListener {
    @Override
    public final void changedUpdate(DocumentEvent event) {
        clampDoubleField();
    }

    @Override
    public final void removeUpdate(DocumentEvent event) {
        clampDoubleField();
    }

    @Override
    public final void insertUpdate(DocumentEvent event) {
        clampDoubleField();
    }

    private static void clampDoubleField() {
        if (EditorDialog.firstDoubleFieldBusy) {
            return;
        }
        EditorDialog.firstDoubleFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = EditorDialog.operand1Text.getText();
                double value = Double.parseDouble(text);
                // Length is checked before value, so "123456" just loses its last character, while
                // "1e9", three characters long, parses to a double above 65535 and becomes
                // "65535".
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.operand1Text.setText(trimmed);
                } else if (value > 65535.0) {
                    EditorDialog.operand1Text.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = EditorDialog.operand1Text.getText();
                // Empty text fails parseDouble, and Math.max turns the cut into substring(0, 0),
                // so the field stays empty.
                final String trimmed = text.substring(0, Math.max(0, text.length() - 1));
                EditorDialog.operand1Text.setText(trimmed);
            } finally {
                EditorDialog.firstDoubleFieldBusy = false;
            }
        });
    }
}
