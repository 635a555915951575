package my.ixbetor.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Target point combo of the PID editor: a new choice marks the panel as modified.
 */
final class TargetPointListener implements ActionListener {
    private final PidSettingsPanel owner;

    TargetPointListener(PidSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.modified = true;
    }
}
