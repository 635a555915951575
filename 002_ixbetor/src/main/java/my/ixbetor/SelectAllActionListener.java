/*
 * Hands each Select All action event, with the stored InfoFrame, to the static
 * InfoFrame.handleSelectAll handler method.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllActionListener implements ActionListener {
    private InfoFrame frame;

    SelectAllActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleSelectAll(this.frame, e);

    }
}
