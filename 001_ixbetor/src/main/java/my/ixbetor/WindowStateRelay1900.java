/*
 * Window state listener that passes each state change event unchanged to the owning InfoFrame's
 * handleWindowState method.
 */
package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

final class WindowStateRelay1900 implements WindowStateListener {

    private InfoFrame owner;

    WindowStateRelay1900(InfoFrame owner) {
        this.owner = owner;
    }

    public final void windowStateChanged(WindowEvent ev) {
        this.owner.handleWindowState(ev);
    }
}
