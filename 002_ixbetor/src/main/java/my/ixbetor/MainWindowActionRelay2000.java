package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleGraph.
 */
final class MainWindowActionRelay2000 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay2000(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleGraph(ae);
    }
}
