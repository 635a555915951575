/*
 * Passes each Import action event and the InfoFrame kept since construction to the static
 * InfoFrame.handleImport handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportActionListener implements ActionListener {
    private InfoFrame frame;

    ImportActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        InfoFrame.handleImport(this.frame, e);
    }
}
