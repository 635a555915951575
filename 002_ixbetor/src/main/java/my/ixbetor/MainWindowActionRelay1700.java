package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleExport.
 */
final class MainWindowActionRelay1700 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay1700(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleExport(ae);
    }
}
