/*
 * Hands each Add action event to the static InfoFrame.handleAdd method, along with the frame
 * reference stored at construction.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddActionListener implements ActionListener {
    private InfoFrame frame;

    AddActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleAdd(this.frame, e);
    }
}
