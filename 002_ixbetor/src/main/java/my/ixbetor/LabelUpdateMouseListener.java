/*
 * On each click in a ColoredTable, sets the status label to a default help message, centered and
 * in the frame's status font. It then shows a different message when column 0 is clicked while the
 * selected option belongs to a unit whose authorization level is below 5.
 */
package my.ixbetor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingConstants;

final class LabelUpdateMouseListener implements MouseListener {

    private InfoFrame frame;

    LabelUpdateMouseListener(final InfoFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        this.frame.statusLabel.setText(StatusStrings.helpMessages[7]);
        this.frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.frame.statusLabel.setFont(this.frame.statusFont);

        // The check below rules out index 0; any index n above it selects units[n - 1], so index 3
        // reads units[2].
        final int optSelectedRow = this.frame.optionTable.getSelectedIndex();
        final ColoredTable source = (ColoredTable) e.getSource();
        final int colIndex = source.getSelectedColumn();

        if (colIndex == 0 && optSelectedRow > 0) {

            // Levels 4 and below swap in message 10, while level 5 and above keep message 7, which
            // was set at the start.
            if (this.frame.units[optSelectedRow - 1].authLevel < 5) {
                this.frame.statusLabel.setText(StatusStrings.helpMessages[10]);
                this.frame.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
                this.frame.statusLabel.setFont(this.frame.statusFont);
            }
        }

    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    @Override
    public void mousePressed(final MouseEvent e) {
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
    }

}
