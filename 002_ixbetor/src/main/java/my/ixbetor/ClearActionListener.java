/*
 * Passes every Clear action event, together with the InfoFrame held since construction, straight
 * to the static InfoFrame.handleClear handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearActionListener implements ActionListener {
    private InfoFrame frame;

    ClearActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleClear(this.frame, e);
    }
}
