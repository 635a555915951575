package my.ixbetor.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Set up the listener so that its updates basically are routed back to the calling panel
 */
final class ForwardingActionListener implements ActionListener {
    private LockoutHistoryPanel panel;

    ForwardingActionListener(final LockoutHistoryPanel target) {
        panel = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        // Every event is passed unchanged to the panel, so the panel decides what each action
        // does.
        LockoutHistoryPanel.chooseReportFile(panel, actionEvent);
    }
}
