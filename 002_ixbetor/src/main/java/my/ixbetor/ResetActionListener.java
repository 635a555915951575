/*
 * Delegates each Reset action event, along with the stored InfoFrame, to the static
 * InfoFrame.handleReset handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
    private InfoFrame frame;

    ResetActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleReset(this.frame, e);
    }
}
