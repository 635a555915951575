/*
 * Keeps EditorDialog's decimal bitmask field in step with its hex field. Every document change
 * schedules a conversion on the event thread. The conversion upper-cases and trims the hex text,
 * cuts it to four digits, and then either writes the decimal value or clears the decimal field
 * when the text is empty. Two shared static flags coordinate this: ignoreHexEvents silences the
 * listener while the code rewrites the hex field itself, and hexUpdatePending stays true from
 * scheduling until the conversion ends.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class HexFieldDocumentListener implements DocumentListener {
	@Override
    public final void changedUpdate(DocumentEvent ev) {
        syncHexField();
    }

    @Override
    public final void removeUpdate(DocumentEvent ev) {
        syncHexField();
    }

    @Override
    public final void insertUpdate(DocumentEvent ev) {
        syncHexField();
    }

    private static void syncHexField() {
        // Edits made by the conversion below arrive here with the flag set and are dropped, which
        // stops the listener from scheduling itself again.
        if (EditorDialog.ignoreHexEvents) {
            return;
        }
        EditorDialog.hexUpdatePending = true;

        // The work is deferred because Swing forbids changing a document from inside its own
        // listener notification.
        SwingUtilities.invokeLater(() -> {
            try {
                String s = EditorDialog.hexBitmaskField.getText().trim().toUpperCase();

                // truncate to 4 characters if user typed more
                if (s.length() > 4) {
                    EditorDialog.ignoreHexEvents = true;
                    s = s.substring(0, 4);
                    EditorDialog.hexBitmaskField.setText(s);
                    EditorDialog.ignoreHexEvents = false;
                }

                if (s.isEmpty() || s.length() > 4) {
                    EditorDialog.decBitmaskField.setText("");
                    return;
                }

                // Example: ABCDE is cut to ABCD above, which parses to 43981.
                int value = Integer.parseInt(s, 16);

                if (value <= 0xFFFF) {
                    EditorDialog.decBitmaskField.setText(String.valueOf(value));
                } else {
                    // clamp to 4 hex characters
                    EditorDialog.ignoreHexEvents = true;
                    EditorDialog.hexBitmaskField.setText("FFFF");
                    EditorDialog.ignoreHexEvents = false;
                    EditorDialog.decBitmaskField.setText("65535");
                }

            } catch (NumberFormatException e) {
                // invalid hex input, remove last character
                String s = EditorDialog.hexBitmaskField.getText().trim().toUpperCase();
                EditorDialog.ignoreHexEvents = true;
                // Example: typing G after 1 leaves 1G, which fails to parse and is cut back to 1.
                s = s.substring(0, s.length() - 1);
                EditorDialog.hexBitmaskField.setText(s);
                EditorDialog.ignoreHexEvents = false;
            } finally {
                // This runs on every path, including the early return for empty text.
                EditorDialog.hexUpdatePending = false;
            }
        });
    }
}
