package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleDeviceTable.
 */
final class MainWindowActionRelay7900 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay7900(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleDeviceTable(ae);
    }
}
