/*
 * Colours every cell of a table from one shared status. The state of the owner's sections[16]
 * picks an entry in heatStates, and that entry's flag sets the background: yellow for 1, red for
 * 2, white otherwise. Cells are also drawn centred and bold.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//====================================================================================
// This class is our special cell renderer that colours the cell by status:
//====================================================================================
final class GroupStatusCellRenderer extends DefaultTableCellRenderer
{
    private AlarmLogTab owner;

    GroupStatusCellRenderer(AlarmLogTab owner) {
        this.owner = owner;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        Component cell;

        setHorizontalAlignment(SwingConstants.CENTER);
        // The returned component is this renderer, reused for every cell, with the selection
        // colour applied. The switch therefore sets a background on each call, replacing the
        // selection colour. The white default stops a previous cell's colour from carrying over.
        cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        switch (this.owner.heatStates[this.owner.sections[16].state].flag) {
            case 1:
            {
                cell.setBackground(Color.YELLOW);
                break;
            }
            case 2:
            {
                cell.setBackground(Color.RED);
                break;
            }
            default:
            {
                cell.setBackground(Color.WHITE);
                break;
            }
        }

        cell.setFont(cell.getFont().deriveFont(Font.BOLD));

        return (cell);
    } // End of GroupStatusCellRenderer::getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
      // int row, int column)

} // End of GroupStatusCellRenderer class
