package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleWrite.
 */
final class MainWindowActionRelay1900 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay1900(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleWrite(ae);
    }
}
