package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleHelp.
 */
final class MainWindowActionRelay8700 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8700(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleHelp(ae);
    }
}
