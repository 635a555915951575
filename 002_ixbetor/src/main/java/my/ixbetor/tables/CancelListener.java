package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes sensor display editor.
 *
 */
final class CancelListener implements ActionListener {

    /** Reference to sensor display editor. */
    private SensorDisplayEditor owner;

    /**
     * Creates new CancelListener.
     *
     * @param value reference to sensor display editor
     */
    CancelListener(final SensorDisplayEditor value) {
        // Holds the editor that this listener hides.
        owner = value;
    }

    /**
     * Closes editor.
     *
     * @param event event to be handled
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        // Only hides the editor. save() is not called, so nothing is sent and the sensor keeps its
        // previous values.
        owner.setVisible(false);
    }
}
