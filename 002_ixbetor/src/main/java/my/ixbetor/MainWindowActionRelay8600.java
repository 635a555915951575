package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleNewGraph.
 */
final class MainWindowActionRelay8600 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8600(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleNewGraph(ae);
    }
}
