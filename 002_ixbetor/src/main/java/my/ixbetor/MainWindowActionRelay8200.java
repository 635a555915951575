package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the launcher (the InfoFrame's app), which opens the Options window.
 */
final class MainWindowActionRelay8200 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8200(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.app.openOptions();
    }
}
