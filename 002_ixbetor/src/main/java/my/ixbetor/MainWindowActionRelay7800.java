package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleAdvancedTables.
 */
final class MainWindowActionRelay7800 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay7800(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleAdvancedTables(ae);
    }
}
