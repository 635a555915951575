package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleSaveConfig.
 */
final class MainWindowActionRelay1500 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay1500(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleSaveConfig(ae);
    }
}
