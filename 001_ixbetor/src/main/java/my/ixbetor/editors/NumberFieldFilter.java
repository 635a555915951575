/*
 * Keeps registerOffsetField to at most 5 digits and mirrors it into registerNumberField through
 * ModbusEditDialog.convertRegisterOffset. Each event not suppressed by registerOffsetGuard raises
 * that flag and queues one pass on the event thread; the flag stays up until the finally block, so
 * rewrites made in the pass queue nothing more.
 */
package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class NumberFieldFilter implements DocumentListener {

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
        if (ModbusEditDialog.registerOffsetGuard) {
            return;
        }

        // Ignore further events until the queued check has run.
        ModbusEditDialog.registerOffsetGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = ModbusEditDialog.registerOffsetField.getText();
                // Only checks that the text is a number.
                if (!text.isEmpty()) {
                    Integer.parseInt(text);
                }
                // This runs after the numeric check, so "123456" passes it and is cut to "12345"
                // before conversion.
                if (text.length() > 5) {
                    text = text.substring(0, text.length() - 1);
                    ModbusEditDialog.registerOffsetField.setText(text);
                }

                // An empty field, for example after deleting every digit, clears the number field
                // and skips convertRegisterOffset.
                if (!text.isEmpty()) {
                    ModbusEditDialog.registerNumberField.setText(ModbusEditDialog.convertRegisterOffset(text));
                } else {
                    ModbusEditDialog.registerNumberField.setText("");
                }
            } catch (NumberFormatException e) {
                // Drop the last, invalid character.
                String current = ModbusEditDialog.registerOffsetField.getText();
                if (!current.isEmpty()) {
                    // After an invalid character the number field keeps its earlier value, because
                    // this pass does not convert the shortened text.
                    String shortened = current.substring(0, current.length() - 1);
                    ModbusEditDialog.registerOffsetField.setText(shortened);
                }
            } finally {
                ModbusEditDialog.registerOffsetGuard = false;
            }
        });
    }
}
