package my.ixbetor.tables3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning panel's handler.
 */
final class ActionForwarder implements ActionListener {
    /**
     * Panel whose handleAction receives every event passed to this listener.
     */
    private EventPanel panel;

    ActionForwarder(EventPanel self) {
        this.panel = self;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.handleAction(e);
    }
}
