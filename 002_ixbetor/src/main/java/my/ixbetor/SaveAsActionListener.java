/*
 * Forwards every Save As action event and the InfoFrame stored at construction to the static
 * InfoFrame.handleSaveAs handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsActionListener implements ActionListener {
    private InfoFrame frame;

    SaveAsActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleSaveAs(this.frame, e);

    }
}
