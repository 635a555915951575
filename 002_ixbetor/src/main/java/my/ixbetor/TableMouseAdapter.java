/*
 * Passes each mouse click to InfoFrame.handleTableClick with the stored frame. Other mouse events
 * keep MouseAdapter's empty defaults.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseAdapter extends MouseAdapter {
    private InfoFrame frame;

    TableMouseAdapter(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {

        InfoFrame.handleTableClick(this.frame, e);
    }
}
