package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handlePreviousUnit.
 */
final class MainWindowActionRelay8100 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8100(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handlePreviousUnit(ae);
    }
}
