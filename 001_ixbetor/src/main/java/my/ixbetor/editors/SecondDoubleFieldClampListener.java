/*
 * Corrects EditorDialog.operand2Field after each document event so it holds a parseable double of
 * at most five characters and no more than 65535. The work is queued with invokeLater under
 * EditorDialog.secondDoubleFieldBusy. That is needed because the document cannot be changed during
 * its own notification, and the flag, still set while the pass writes, silences the events those
 * writes raise.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class SecondDoubleFieldClampListener implements DocumentListener {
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
        if (EditorDialog.secondDoubleFieldBusy) {
            return;
        }
        EditorDialog.secondDoubleFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = EditorDialog.operand2Field.getText();
                // Double parsing admits forms such as "1e6", which is short enough to keep but
                // over the limit, so it becomes "65535".
                double value = Double.parseDouble(text);
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.operand2Field.setText(trimmed);
                } else if (value > 65535.0) {
                    EditorDialog.operand2Field.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = EditorDialog.operand2Field.getText();
                if (!text.isEmpty()) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    EditorDialog.operand2Field.setText(trimmed);
                }
            } finally {
                EditorDialog.secondDoubleFieldBusy = false;
            }
        });
    }
}
