/*
 * Hands each Refresh action event, together with the stored InfoFrame, to the static
 * InfoFrame.handleRefresh handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {
    private InfoFrame frame;

    RefreshActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleRefresh(this.frame, e);
    }
}
