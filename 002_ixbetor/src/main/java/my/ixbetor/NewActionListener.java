/*
 * Hands each New action event, along with the stored InfoFrame, to the static InfoFrame.handleNew
 * handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewActionListener implements ActionListener {
    private InfoFrame frame;

    NewActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleNew(this.frame, e);

    }
}
