/*
 * Forwards every action event, together with the panel given at construction, to
 * ConfigPanel.handleControllerA; it holds no other state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListenerA implements ActionListener {
    private ConfigPanel controller;

    ControllerActionListenerA(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.handleControllerA(this.controller, event);
    }
}
