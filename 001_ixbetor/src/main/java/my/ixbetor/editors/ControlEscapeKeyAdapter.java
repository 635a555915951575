/*
 * Key adapter that passes key-release events, with its control, to AO_DPRV_CONTROL.access$2200 and
 * ignores presses.
 */
package my.ixbetor.editors;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ControlEscapeKeyAdapter extends KeyAdapter {
    private AO_DPRV_CONTROL control;
    ControlEscapeKeyAdapter(AO_DPRV_CONTROL control) {
        this.control = control;
    }
    public final void keyReleased(KeyEvent event) {
        AO_DPRV_CONTROL.access$2200(this.control, event);
    }
}
