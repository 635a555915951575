package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleBasicTables.
 */
final class MainWindowActionRelay7700 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay7700(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleBasicTables(ae);
    }
}
