package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleConnect.
 */
final class MainWindowActionRelay800 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay800(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleConnect(ae);
    }
}
