package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Mirrors the hex bitmask into the decimal field, keeping both at four hex digits and at most
 * FFFF.
 */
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
        // The decimal filter sets decimalGuard while it writes this field; this keeps the two
        // filters from feeding each other.
        if (ModbusEditDialog.decimalGuard) {
            return;
        }

        // Prevent re‑entrancy.
        ModbusEditDialog.hexGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = ModbusEditDialog.bitmaskHexField.getText().trim().toUpperCase();
                // Only the first four hex digits are kept. The guard is raised so this setText
                // does not rerun the decimal filter.
                if (text.length() > 4) {
                    ModbusEditDialog.decimalGuard = true;
                    text = text.substring(0, 4);
                    ModbusEditDialog.bitmaskHexField.setText(text);
                    ModbusEditDialog.decimalGuard = false;
                }

                if (!text.isEmpty() && text.length() <= 4) {
                    // Four hex digits reach at most 65535, so the clamp branch below is a
                    // backstop. "1F" gives 31.
                    int value = Integer.parseInt(text, 16);
                    if (value <= 65535) {
                        ModbusEditDialog.bitmaskDecField.setText(String.valueOf(value));
                    } else {
                        ModbusEditDialog.decimalGuard = true;
                        ModbusEditDialog.bitmaskHexField.setText("FFFF");
                        ModbusEditDialog.decimalGuard = false;
                        ModbusEditDialog.bitmaskDecField.setText("65535");
                    }
                } else {
                    // Empty hex text clears the decimal field.
                    ModbusEditDialog.bitmaskDecField.setText("");
                }
            } catch (NumberFormatException e) {
                // A non-hex character is removed by dropping the last character of the text.
                String current = ModbusEditDialog.bitmaskHexField.getText().trim().toUpperCase();
                ModbusEditDialog.decimalGuard = true;
                String shortened = current.substring(0, current.length() - 1);
                ModbusEditDialog.bitmaskHexField.setText(shortened);
                ModbusEditDialog.decimalGuard = false;
            } finally {
                // Re‑enable processing.
                ModbusEditDialog.hexGuard = false;
            }
        });
    }
}
