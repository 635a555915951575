package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleCloseConnection.
 */
final class MainWindowActionRelay2800 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay2800(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleCloseConnection(ae);
    }
}
