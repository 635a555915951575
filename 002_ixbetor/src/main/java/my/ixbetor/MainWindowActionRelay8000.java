package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleNextUnit.
 */
final class MainWindowActionRelay8000 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8000(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleNextUnit(ae);
    }
}
