/*
 * Passes each action event unchanged to the owning ControlEditDialog's showSettingsDialog, and
 * holds nothing but that dialog reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionListener implements ActionListener {
    private ControlEditDialog owner;

    SettingsActionListener(ControlEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.showSettingsDialog(event);
    }
}
