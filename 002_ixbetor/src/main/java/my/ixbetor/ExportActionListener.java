/*
 * Hands every Export action event and the stored InfoFrame reference to the static
 * InfoFrame.handleExport handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportActionListener implements ActionListener {
    private InfoFrame frame;

    ExportActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleExport(this.frame, e);
    }
}
