/*
 * Passes every Process action event and the stored frame reference to the static
 * InfoFrame.handleProcess handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProcessActionListener implements ActionListener {
    private InfoFrame frame;

    ProcessActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleProcess(this.frame, e);
    }
}
