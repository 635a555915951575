/*
 * Delegates each Zoom Out action event, with the InfoFrame held since construction, to the static
 * InfoFrame.handleZoomOut handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomOutActionListener implements ActionListener {
    private InfoFrame frame;

    ZoomOutActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleZoomOut(this.frame, e);
    }
}
