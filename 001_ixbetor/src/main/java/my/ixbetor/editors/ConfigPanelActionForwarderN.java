/*
 * Relays every action event, together with its ConfigPanel, to the static ConfigPanel.access$6900
 * method and keeps no other state.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigPanelActionForwarderN implements ActionListener {
    private ConfigPanel target;

    ConfigPanelActionForwarderN(ConfigPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.access$6900(this.target, event);
    }
}
