/*
 * Routes each Color action event and the InfoFrame stored at construction to the static
 * InfoFrame.handleColor handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorActionListener implements ActionListener {
    private InfoFrame frame;

    ColorActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleColor(this.frame, e);

    }
}
