/*
 * Renders cells of a MainFrame table in bold. The background is grey or white, chosen by comparing
 * the row against a limit derived from the owner's display mode. For sensor inputs of certain
 * display types, it sets a tooltip naming the extended display type and its decimal places. Lookup
 * failures go to the owner's error logger instead of stopping the render.
 */
package my.ixbetor.micromag_v12;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ConfigTables;

//====================================================================================
// This serves as a renderer for custom tooltips:
//====================================================================================
final class ExtendedTooltipCellRenderer extends DefaultTableCellRenderer {

    private MainFrame owner;

    ExtendedTooltipCellRenderer(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        int displayMode;
        Component cell = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        Color cellColor = Color.WHITE;
        
        // In mode 3 the limit comes from the channel count. If the count minus 10 divides by 8,
        // the limit is that quotient, so 26 channels give 2 and rows up to 23 turn grey. Otherwise
        // the limit is the count itself, so 30 channels give 30.
        if (this.owner.getDisplayMode() == 3) {
            if (((this.owner.groupInfo.channelCount - 10) % 8) == 0) {
                displayMode = (((this.owner.groupInfo.channelCount - 10)) / 8);
            } else {
                displayMode = (this.owner.groupInfo.channelCount - 1) + 1;
            }
        } else {
            displayMode = this.owner.getDisplayMode();
        }

        // Rows 0 to 9 are always grey. Later rows are grey while their block of eight, row / 8,
        // does not pass the limit.
        if ((row < 10) || ((row / 8) <= displayMode)) {
            cellColor = Color.LIGHT_GRAY;
        }

        cell.setBackground(cellColor);
        cell.setFont(cell.getFont().deriveFont(Font.BOLD));

        try {
            if ((this.owner.sensorInputs[row].displayType == 90) ||
                (this.owner.sensorInputs[row].displayType == 120) ||
                (this.owner.sensorInputs[row].displayType == 138) ||
                (this.owner.sensorInputs[row].displayType == 147) ||
                (this.owner.sensorInputs[row].displayType == 17) ) {
                setToolTipText("Extended Display Type: "
                        + ConfigTables.displayTypeNames[this.owner.sensorInputs[row].displayTypeIndex]
                        + " :" + this.owner.getDecimalPlaces(row) + " decimal places");
            } else {
                setToolTipText("");
            }
        } catch (final NumberFormatException | NullPointerException nfe) {
            this.owner.errorLogger.logException(nfe,
                    "MV12-Init.SIG-TTCellRend", "Tooltip Error", 1, true);
        }

        ToolTipManager.sharedInstance().getDismissDelay();
        // The delay is set on the shared ToolTipManager, so it applies to every tooltip in the
        // application and keeps each one up until the pointer leaves.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

        return cell;
    } // End of ExtendedTooltipCellRenderer::getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
}
