/*
 * Disposes the ProgressDialog passed at construction each time an action event reaches this
 * listener.
 */
package my.ixbetor.micromag_v12;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import my.ixbetor.ProgressDialog;

final class CloseListener implements ActionListener {
    private ProgressDialog frame;

    CloseListener(AlarmLogTab mainFrame, ProgressDialog fr) {
        this.frame = fr;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.frame.dispose();
    }
}
