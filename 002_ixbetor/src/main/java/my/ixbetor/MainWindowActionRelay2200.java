package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleRetry: the Scan button scans the bus again.
 */
final class MainWindowActionRelay2200 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay2200(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleRetry(ae);
    }
}
