/*
 * Forwards each Redo action event and the InfoFrame kept since construction to the static
 * InfoFrame.handleRedo handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoActionListener implements ActionListener {
    private InfoFrame frame;

    RedoActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        InfoFrame.handleRedo(this.frame, e);
    }
}
