/*
 * Toggles the highlight of a row in the frame's left and right colored tables when a cell in
 * column 1 or 2 is pressed. The left table's current row color decides the new color, and the
 * right table is given the same color so the two stay in step. Only mousePressed acts; presses on
 * other columns and all other mouse events are ignored.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class PanelCellMouseListener implements MouseListener {
    private InfoFrame frame;

    PanelCellMouseListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mousePressed(final MouseEvent e) {

        this.frame.optionTable.getSelectedIndex();
        final int colIndex = ((ColoredTable) e.getSource())
                .getSelectedColumn();
        // The row comes from the table that fired the event, and it indexes the left table's
        // rowColors array directly.
        final int optionIndex = ((ColoredTable) e.getSource())
                .getSelectedRow();

        if ((colIndex == 2) || (colIndex == 1)) {
            // This compares by reference against the Color.WHITE constant. A white row turns green
            // on even rows and cyan on odd ones, so row 3 becomes CYAN, and any other color resets
            // to white.
            if (this.frame.leftColorTable.rowColors[optionIndex] == Color.WHITE) {
                final Color color = ((optionIndex % 2) == 0) ? (Color.GREEN)
                        : (Color.CYAN);

                this.frame.leftColorTable.setRowColor(optionIndex, color);
                this.frame.leftColorTable.repaint();

                this.frame.rightColorTable.setRowColor(optionIndex, color);
                this.frame.rightColorTable.repaint();

            } else {
                this.frame.leftColorTable.setRowColor(optionIndex, Color.WHITE);
                this.frame.leftColorTable.repaint();

                this.frame.rightColorTable.setRowColor(optionIndex, Color.WHITE);
                this.frame.rightColorTable.repaint();
            }
        }
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
    }

    @Override
    public final void mouseEntered(final MouseEvent e) {
    }

    @Override
    public final void mouseExited(final MouseEvent e) {
    }

    @Override
    public final void mouseReleased(final MouseEvent e) {
    }

}
