/*
 * Sends each action event it receives, with the stored InfoFrame, to the static
 * InfoFrame.handleForwardedAction method, whatever its source.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener implements ActionListener {
    private InfoFrame frame;

    ForwardingActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleForwardedAction(this.frame, e);
    }
}
