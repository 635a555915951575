/*
 * Forwards each About action event, with the InfoFrame given at construction, to the static
 * InfoFrame.handleAbout handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutActionListener implements ActionListener {
    private InfoFrame frame;

    AboutActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleAbout(this.frame, e);
    }
}
