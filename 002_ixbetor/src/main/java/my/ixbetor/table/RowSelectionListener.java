package my.ixbetor.table;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Class to listen for clicks on table rows and toggle their highlight color
 */
final class RowSelectionListener implements MouseListener {
    /**
     * RegisterMapInitializer containing frame object.
     */
    private RegisterMapInitializer device;

    /**
     * Constructor creating object with specified device.
     *
     * @param inputDevice RegisterMapInitializer for table registered
     */
    RowSelectionListener(RegisterMapInitializer inputDevice) {
        device = inputDevice;
    }

    /**
     * Toggles the highlight color of the clicked row in both tables.
     *
     * @param e Mouse event
     */
    @Override
    public final void mouseClicked(MouseEvent e) {
        // Get the selected cell.
        int row = ((MainTable) e.getSource()).getSelectedRow();
        // The selected row is used as an array index, so a click with no row selected (-1) would
        // throw.
        int col = ((MainTable) e.getSource()).getSelectedColumn();
        int lastRow = row;
        //if the row is white and the name column is selected, highlight it
        if ((device.frame.registerTable.rowColors[lastRow] == Color.WHITE) && col == 0) {
            Color origin;
            // Even rows use green and odd rows use cyan, so highlighted rows next to each other
            // stay distinct.
            if ((row % 2) == 0) {
                origin = Color.GREEN;
            } else {
                origin = Color.CYAN;
            }
            //highlight the row in both tables
            device.frame.registerTable.setRowColor(row, origin);
            // Both tables share row indexes, so the same row is colored in each.
            device.frame.summaryTable.setRowColor(row, origin);
        } else {
            //reset the row to white in both tables
            device.frame.registerTable.setRowColor(row, Color.WHITE);
            device.frame.summaryTable.setRowColor(row, Color.WHITE);
        }
        device.frame.registerTable.repaint();
        device.frame.summaryTable.repaint();
    }

    /**
     * Not used.
     *
     * @param e Mouse event
     */
    @Override
    public final void mousePressed(MouseEvent e) {
    }

    /**
     * Not used.
     *
     * @param e Mouse event
     */
    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    /**
     * Not used.
     *
     * @param e Mouse event
     */
    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    /**
     * Not used.
     *
     * @param e Mouse event
     */
    @Override
    public final void mouseExited(MouseEvent e) {
    }

}
