/*
 * Forwards every action event, together with the panel given at construction, to
 * ConfigPanel.handleControllerE; it holds no other state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListenerE implements ActionListener {
    private ConfigPanel controller;

    ControllerActionListenerE(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.handleControllerE(this.controller, event);
    }
}
