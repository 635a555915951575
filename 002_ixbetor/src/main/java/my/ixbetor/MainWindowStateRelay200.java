package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Forwards window state changes to the InfoFrame handler handleWindowState.
 */
final class MainWindowStateRelay200 implements WindowStateListener {

    private InfoFrame f;

    MainWindowStateRelay200(InfoFrame mw) {
        this.f = mw;
    }

    public final void windowStateChanged(WindowEvent we) {
        f.handleWindowState(we);
    }
}
