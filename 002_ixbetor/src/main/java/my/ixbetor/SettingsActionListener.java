/*
 * Delegates each Settings action event, along with the stored frame, to the static
 * InfoFrame.handleSettings handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsActionListener implements ActionListener {
    private InfoFrame frame;

    SettingsActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleSettings(this.frame, e);
    }
}
