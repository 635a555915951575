package my.ixbetor.editors;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the second integer field numeric, at most five characters and no higher than 65535.
 */
final class SecondIntFieldClampListener implements DocumentListener {
    @Override
    public final void changedUpdate(DocumentEvent event) {
        clampIntField();
    }

    @Override
    public final void removeUpdate(DocumentEvent event) {
        clampIntField();
    }

    @Override
    public final void insertUpdate(DocumentEvent event) {
        clampIntField();
    }

    private static void clampIntField() {
        if (ConfigPanel.secondIntFieldBusy) {
            return;
        }
        // Set before queueing so the clamp's own setText does not queue another pass.
        ConfigPanel.secondIntFieldBusy = true;
        SwingUtilities.invokeLater(() -> {
            try {
                String text = ConfigPanel.secondIntField.getText();
                int value = Integer.parseInt(text);
                // A sixth character is dropped; five-digit values above 65535, such as 80000,
                // become 65535.
                if (text.length() > 5) {
                    final String trimmed = text.substring(0, text.length() - 1);
                    ConfigPanel.secondIntField.setText(trimmed);
                } else if (value > 65535) {
                    ConfigPanel.secondIntField.setText("65535");
                }
            } catch (NumberFormatException ex) {
                String text = ConfigPanel.secondIntField.getText();
                // Drops the last typed character when the text is not a valid integer.
                final String trimmed = text.substring(0, text.length() - 1);
                ConfigPanel.secondIntField.setText(trimmed);
            } finally {
                ConfigPanel.secondIntFieldBusy = false;
            }
        });
    }
}
