/*
 * Forwards each action event to AO_DPRV_CONTROL.access$1900, together with the control it was
 * built with.
 */
package my.ixbetor.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ControlActionListener implements ActionListener {
    private AO_DPRV_CONTROL control;
    ControlActionListener(AO_DPRV_CONTROL control) {
        this.control = control;
    }
    public final void actionPerformed(ActionEvent event) {
        AO_DPRV_CONTROL.access$1900(this.control, event);
    }
}
