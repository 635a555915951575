/*
 * Tracks mouse clicks on a table header. A press marks the column under the pointer as pressed in
 * the shared renderer, and a release clears it, with a header repaint each time. A click released
 * on column 0 sets a flag on the panel.
 */
package my.ixbetor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public final class HeaderMouseListener extends MouseAdapter {
    private JTableHeader header;
    private HeaderButtonRenderer renderer;
    private CheckableHeaderPanel headerPanel;

    HeaderMouseListener(final CheckableHeaderPanel panel, final JTableHeader header, final HeaderButtonRenderer renderer) {
        super();
        this.headerPanel = panel;
        this.header = header;
        this.renderer = renderer;
    }

    @Override
    public final void mousePressed(final MouseEvent e) {
        final int row = this.header.columnAtPoint(e.getPoint());
        this.renderer.pressedColumn = row;
        this.header.repaint();
    }

    @Override
    public final void mouseReleased(final MouseEvent e) {
        final int row = this.header.columnAtPoint(e.getPoint());
        // pressedColumn is reset to -1 before the button is checked, so the pressed look clears on
        // any release.
        this.renderer.pressedColumn = -1;
        this.header.repaint();
        // Button 1 is the left button and 3 the right. row holds a column index, which is -1 when
        // the pointer is off every column.
        if (e.getButton() == 1 && row == 0) {
            this.headerPanel.showCheckedOnly = true;
        } else if (e.getButton() == 3 && row == 0) {
            this.headerPanel.rightClicked = true;
        }
    }
}
