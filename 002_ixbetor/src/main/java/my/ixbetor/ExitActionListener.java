/*
 * Forwards each Exit action event, with the InfoFrame held since construction, to the static
 * InfoFrame.handleExit handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitActionListener implements ActionListener {
    private InfoFrame frame;

    ExitActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleExit(this.frame, e);
    }
}
