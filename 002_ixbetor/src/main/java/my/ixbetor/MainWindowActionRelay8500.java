package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleSuspendAlerts.
 */
final class MainWindowActionRelay8500 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8500(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleSuspendAlerts(ae);
    }
}
