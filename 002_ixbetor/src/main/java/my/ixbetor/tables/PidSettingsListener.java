package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to PidSettingsPanel.applySettings together with the panel it was
 * built for, so one handler serves the whole panel.
 */
final class PidSettingsListener implements ActionListener {

    private PidSettingsPanel owner;

    PidSettingsListener(PidSettingsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        PidSettingsPanel.applySettings(this.owner, e);
    }
}
