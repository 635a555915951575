/*
 * Forwards each Hide Legend action event, with the stored InfoFrame, to the static
 * InfoFrame.handleHideLegend handler method.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideLegendActionListener implements ActionListener {
    private InfoFrame frame;

    HideLegendActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleHideLegend(this.frame, e);
    }
}
