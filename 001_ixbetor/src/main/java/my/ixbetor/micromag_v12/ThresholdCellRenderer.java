package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//===========================================================================================================================
// This class is our special cell renderer for the display:
//===========================================================================================================================
final class ThresholdCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Owner whose alarm state sets the cell colour.
     */
    private AlarmLogTab owner;

    ThresholdCellRenderer(AlarmLogTab owner) {
        this.owner = owner;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // The base renderer is called first, so the colour and font set below replace its
        // defaults.
        Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setHorizontalAlignment(SwingConstants.CENTER);

        // State 2 is shown red, state 1 yellow:
        if (this.owner.lineModels[this.owner.sections[4].state].flag == 2) {
            cell.setBackground(Color.RED);
        } else if (this.owner.lineModels[this.owner.sections[4].state].flag == 1) {
            cell.setBackground(Color.YELLOW);
        } else {
            cell.setBackground(Color.WHITE);
        }

        cell.setFont(cell.getFont().deriveFont(Font.BOLD));

        return (cell);
    } // End of ThresholdCellRenderer::getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int
      // row, int column)

} // End of ThresholdCellRenderer class
