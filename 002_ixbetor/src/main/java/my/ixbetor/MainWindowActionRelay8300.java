package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the InfoFrame handler handlePtChart.
 */
final class MainWindowActionRelay8300 implements ActionListener {

    private InfoFrame f;

    MainWindowActionRelay8300(InfoFrame mw) {
        this.f = mw;
    }

    public final void actionPerformed(ActionEvent ae) {
        f.handlePtChart(ae);
    }
}
