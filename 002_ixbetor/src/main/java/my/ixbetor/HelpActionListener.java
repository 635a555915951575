/*
 * Delegates each Help action event and the InfoFrame stored at construction to the static
 * InfoFrame.handleHelp handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpActionListener implements ActionListener {
    private InfoFrame frame;

    HelpActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleHelp(this.frame, e);
    }
}
