package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the second decimal field parseable, at most five characters and no higher than 65535.
 */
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
        if (ConfigPanel.secondDoubleFieldBusy) {
            return;
        }
        // Set before queueing so the clamp's own setText does not queue another pass.
        ConfigPanel.secondDoubleFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = ConfigPanel.secondDoubleField.getText();
                double value = Double.parseDouble(text);
                // The five-character limit counts the decimal point, so "999.99" is cut to
                // "999.9".
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    ConfigPanel.secondDoubleField.setText(trimmed);
                } else if (value > 65535.0) {
                    ConfigPanel.secondDoubleField.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = ConfigPanel.secondDoubleField.getText();
                // Drops the last typed character when the text does not parse as a double.
                final String trimmed = text.substring(0, text.length() - 1);
                ConfigPanel.secondDoubleField.setText(trimmed);
            } finally {
                ConfigPanel.secondDoubleFieldBusy = false;
            }
        });
    }
}
