/*
 * Delegates each Print action event, with the InfoFrame stored at construction, to the static
 * InfoFrame.handlePrint handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintActionListener implements ActionListener {
    private InfoFrame frame;

    PrintActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handlePrint(this.frame, e);
    }
}
