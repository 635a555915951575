package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleGraphics.
 */
final class MainWindowActionRelay2100 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay2100(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleGraphics(ae);
    }
}
