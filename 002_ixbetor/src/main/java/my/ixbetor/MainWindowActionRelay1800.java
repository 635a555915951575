package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleRefresh.
 */
final class MainWindowActionRelay1800 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay1800(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleRefresh(ae);
    }
}
