/*
 * Passes every Send action event and the InfoFrame kept since construction to the static
 * InfoFrame.handleSend handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SendActionListener implements ActionListener {
    private InfoFrame frame;

    SendActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleSend(this.frame, e);
    }
}
