package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handleConverter.
 */
final class MainWindowActionRelay8400 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8400(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handleConverter(ae);
    }
}
