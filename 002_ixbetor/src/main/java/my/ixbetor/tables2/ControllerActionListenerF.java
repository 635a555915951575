/*
 * Forwards every action event, together with the panel given at construction, to
 * ConfigPanel.handleControllerF; it holds no other state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListenerF implements ActionListener {
    private ConfigPanel controller;

    ControllerActionListenerF(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.handleControllerF(this.controller, event);
    }
}
