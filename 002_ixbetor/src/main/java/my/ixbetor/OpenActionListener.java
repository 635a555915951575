/*
 * Forwards every Open action event and the InfoFrame held since construction to the static
 * InfoFrame.handleOpen handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenActionListener implements ActionListener {
    private InfoFrame frame;

    OpenActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleOpen(this.frame, e);
    }
}
