/*
 * Forwards every action event, together with the panel given at construction, to
 * ConfigPanel.handleControllerC; it holds no other state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListenerC implements ActionListener {
    private ConfigPanel controller;

    ControllerActionListenerC(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.handleControllerC(this.controller, event);
    }
}
