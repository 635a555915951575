/*
 * Forwards every Zoom In action event and the stored InfoFrame to the static
 * InfoFrame.handleZoomIn handler.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomInActionListener implements ActionListener {
    private InfoFrame frame;

    ZoomInActionListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

        InfoFrame.handleZoomIn(this.frame, e);
    }
}
