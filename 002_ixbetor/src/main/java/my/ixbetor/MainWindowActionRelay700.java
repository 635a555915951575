package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleRetry.
 */
final class MainWindowActionRelay700 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay700(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleRetry(ae);
    }
}
