/*
 * Forwards each Show Legend action event and the InfoFrame stored at construction to the static
 * InfoFrame.handleShowLegend handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowLegendActionListener implements ActionListener {
    private InfoFrame frame;

    ShowLegendActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleShowLegend(this.frame, e);

    }
}
