package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleModeChange.
 */
final class MainWindowActionRelay2300 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay2300(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleModeChange(ae);
    }
}
