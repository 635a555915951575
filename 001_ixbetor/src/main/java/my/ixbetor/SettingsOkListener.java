/*
 * Passes each action event unchanged to the owning ControlEditDialog's settingsOKClick, and holds
 * nothing but that dialog reference.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsOkListener implements ActionListener {
    private ControlEditDialog owner;

    SettingsOkListener(ControlEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.settingsOKClick(event);
    }
}
