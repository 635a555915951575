package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Mirrors the decimal bitmask into the hex field, keeping it to five digits and clamping to 65535
 * (FFFF).
 */
final class DecimalHexFilter implements DocumentListener {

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
        // Writes made by the hex filter leave this flag set, so they do not echo back here.
        if (ModbusEditDialog.hexGuard) {
            return;
        }

        // Prevent re‑entrancy.
        ModbusEditDialog.decimalGuard = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = ModbusEditDialog.bitmaskDecField.getText().trim();
                // Digits past the fifth are cut off, so "123456" becomes "12345".
                if (text.length() > 5) {
                    ModbusEditDialog.hexGuard = true;
                    text = text.substring(0, 5);
                    ModbusEditDialog.bitmaskDecField.setText(text);
                    ModbusEditDialog.hexGuard = false;
                }

                if (!text.isEmpty() && text.length() <= 5) {
                    int value = Integer.parseInt(text);
                    if (value <= 65535) {
                        // The hex text has no leading zeros and is upper case: 255 shows as "FF".
                        ModbusEditDialog.bitmaskHexField.setText(Integer.toHexString(value).toUpperCase());
                    } else {
                        // 70000 is reset to 65535 and the hex field shows "FFFF".
                        ModbusEditDialog.hexGuard = true;
                        ModbusEditDialog.bitmaskDecField.setText("65535");
                        ModbusEditDialog.hexGuard = false;
                        ModbusEditDialog.bitmaskHexField.setText("FFFF");
                    }
                } else {
                    ModbusEditDialog.bitmaskHexField.setText("");
                }
            } catch (NumberFormatException e) {
                String current = ModbusEditDialog.bitmaskDecField.getText().trim();
                ModbusEditDialog.hexGuard = true;
                String shortened = current.substring(0, current.length() - 1);
                ModbusEditDialog.bitmaskDecField.setText(shortened);
                ModbusEditDialog.hexGuard = false;
            } finally {
                ModbusEditDialog.decimalGuard = false;
            }
        });
    }
}
