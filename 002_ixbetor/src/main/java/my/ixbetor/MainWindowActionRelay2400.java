package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleLoadConfig.
 */
final class MainWindowActionRelay2400 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay2400(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleLoadConfig(ae);
    }
}
