/*
 * Routes every Remove action event and the InfoFrame held since construction to the static
 * InfoFrame.handleRemove handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveActionListener implements ActionListener {
    private InfoFrame frame;

    RemoveActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleRemove(this.frame, e);
    }
}
