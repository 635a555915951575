package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handlePrint.
 */
final class MainWindowActionRelay1600 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay1600(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handlePrint(ae);
    }
}
