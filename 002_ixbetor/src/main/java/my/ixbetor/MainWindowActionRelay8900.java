package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleCommTest.
 */
final class MainWindowActionRelay8900 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8900(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleCommTest(ae);
    }
}
