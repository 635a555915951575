package my.ixbetor;

import javax.swing.JLabel;

// shows the most recent distinct texts as an HTML list, newest first
public final class RollingTextLabel extends JLabel {
    private String[] lines;

    /**
     * Slot 0 opens the list, slots 1 to 20 hold the entries, and slot 21 closes it, giving 22 in
     * all.
     */
    public RollingTextLabel() {
        lines = new String[22];
        lines[0] = "<html><ol>";

        for (int j = 1; j < 21; ++j) {
            lines[j] = "<li>";
        }

        lines[21] = "</ol></html>";
    }

    @Override
    public final void setText(String newText) {
        // JLabel's constructor calls setText before lines is set up
        if (lines == null) {
            super.setText(newText);
        } else {
            // A text equal to the newest entry is not added again, but the label is still rebuilt.
            if (!newText.equals(lines[1])) {

                // Shifts the entries down one slot, dropping the oldest in slot 20 so that slot 1
                // can take the new text.
                for (int index = 20; index > 1; --index) {
                    lines[index] = lines[index - 1];
                }

                lines[1] = newText;
            }

            String newString = "";
            String[] currentLines = lines;

            for (int i = 0; i < 22; ++i) {
                newString = newString + currentLines[i];
            }

            super.setText(newString);
        }
    }
}
