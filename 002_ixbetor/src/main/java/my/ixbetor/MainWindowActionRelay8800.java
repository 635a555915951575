package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleAbout.
 */
final class MainWindowActionRelay8800 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8800(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleAbout(ae);
    }
}
