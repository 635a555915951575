package my.ixbetor;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Forwards window state changes, such as iconify or maximize, to the owner's handler.
 */
final class WindowStateRelay1900 implements WindowStateListener {

    private MainWindow owner;

    WindowStateRelay1900(MainWindow owner) {
        this.owner = owner;
    }

    public final void windowStateChanged(WindowEvent ev) {
        MainWindow.access$1900(this.owner, ev);
    }
}
