/*
 * Forwards every action event, together with the panel given at construction, to
 * ConfigPanel.handleControllerB; it holds no other state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListenerB implements ActionListener {
    private ConfigPanel controller;

    ControllerActionListenerB(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.handleControllerB(this.controller, event);
    }
}
