/*
 * Hands each Undo action event, with the InfoFrame stored at construction, to the static
 * InfoFrame.handleUndo handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoActionListener implements ActionListener {
    private InfoFrame frame;

    UndoActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleUndo(this.frame, e);
    }
}
