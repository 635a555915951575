/*
 * Paints setpoint table cells in their ColoredTable row colour and uses the number in column 0 to
 * pick a help text as the cell's tool tip. Parse and null failures are logged once per key rather
 * than thrown.
 */
package my.ixbetor.history;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;
import my.ixbetor.SetpointHelp;

final class SetpointToolTipRenderer extends DefaultTableCellRenderer {
    private ReportPrinter model;

    SetpointToolTipRenderer(final ReportPrinter target) {
        super();
        model = target;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Set up components as ordinary cell renderer
        Component cellComponent = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        // The cast requires that the table is a ColoredTable.
        cellComponent.setBackground(((ColoredTable) table).getRowColor(row));

        // Customize tool tip so it gives tool tip based on the row
        try {
            // If column 0 is null, the tip is not changed and keeps whatever text this shared
            // renderer last had.
            if (table.getValueAt(row, 0) != null) {
                // Column 0 holds a 1-based setpoint number, so a value of "7" selects help text
                // index 6.
                setToolTipText(SetpointHelp.getHelpTexts()[(Integer.parseInt(table.getValueAt(row, 0).toString()) - 1)]);
            }
        } catch (NumberFormatException numberException) {
            // Logging is skipped once the error log reports this key as already seen.
            if (!model.errorLog.hasReported("MV14-Init.SPG-CellRend")) {
                model.errorLog.logError(numberException, "Error setting Setpoint tool tips", 1);
            }
        } catch (NullPointerException pointerException) {
            if (!model.errorLog.hasReported("MV14-Init.SPG-CellRend")) {
                model.errorLog.logError(pointerException, "Error setting Setpoint tool tips", 1);
            }
        }

        // Extend dismiss delay to maximum delay period (which is quite long)
        ToolTipManager.sharedInstance().getDismissDelay();
        // The dismiss delay is set on the global ToolTipManager, which affects every tool tip
        // shown.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

        return cellComponent;
    }
}
