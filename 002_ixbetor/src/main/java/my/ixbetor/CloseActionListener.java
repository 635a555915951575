/*
 * Delegates each Close action event, plus the InfoFrame stored at construction, to the static
 * InfoFrame.handleClose handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener {
    private InfoFrame frame;

    CloseActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleClose(this.frame, e);
    }
}
