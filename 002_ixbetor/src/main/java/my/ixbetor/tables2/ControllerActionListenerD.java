/*
 * Forwards every action event, together with the panel given at construction, to
 * ConfigPanel.handleControllerD; it holds no other state.
 */
package my.ixbetor.tables2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControllerActionListenerD implements ActionListener {
    private ConfigPanel controller;

    ControllerActionListenerD(ConfigPanel controller) {
        this.controller = controller;
    }

    public final void actionPerformed(ActionEvent event) {
        ConfigPanel.handleControllerD(this.controller, event);
    }
}
