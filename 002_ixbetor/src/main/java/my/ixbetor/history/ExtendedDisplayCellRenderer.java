/*
 * Renders sensor table cells in bold, greys the leading rows, and gives a tool tip only to rows
 * whose sensor has one of five inputType values. Row numbers index the ReportPrinter's sensors
 * array directly, so table row order must match that array.
 */
package my.ixbetor.history;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class ExtendedDisplayCellRenderer extends DefaultTableCellRenderer {
    private ReportPrinter model;

    ExtendedDisplayCellRenderer(final ReportPrinter sensorTab) {
        super();
        model = sensorTab;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {

        // Set up components as ordinary cell renderer
        Component cellComponent = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);

        Color backGroundColor = Color.WHITE;
        // startRow is narrowed to a byte before comparing, so only its low 8 bits count.
        byte rowNumber = (byte) model.settings.startRow;
        // Layout mode 0 groups rows by 8, any other mode by 16. With startRow 3 in mode 0, row 31
        // gives 31/8 = 3 and is grey, while row 32 gives 4 and is white. Rows 0 to 15 are grey in
        // both modes.
        if (model.settings.layoutMode == 0) {
            if ((row < 16) || (((row / 8) <= rowNumber))) {
                backGroundColor = Color.LIGHT_GRAY;
            }
        } else {
            if ((row < 16) || (((row / 16) <= rowNumber))) {
                backGroundColor = Color.LIGHT_GRAY;
            }
        }

        cellComponent.setBackground(backGroundColor);
        cellComponent.setFont(cellComponent.getFont().deriveFont(Font.BOLD));

        // Customize the tool tip so it will only give tool tips on the extended display types
        try {
            // The tip combines the blankLabels entry chosen by sensorCode with the count returned
            // by getCodeB for this row.
            if (model.sensors[row].inputType == 90
                    || model.sensors[row].inputType == 120
                    || model.sensors[row].inputType == 138
                    || model.sensors[row].inputType == 147
                    || model.sensors[row].inputType == 17) {
                setToolTipText("Extended Display Type: " + DisplayLabels.blankLabels[model.sensors[row].sensorCode] + " :"
                        + model.getCodeB(row) + " decimal places");
            } else {
                // The renderer is one shared component, so other rows must clear the text set for
                // an earlier row.
                setToolTipText("");
            }
        } catch (NumberFormatException numberException) {
            // A parse or null failure is logged under a fixed key and the tip is cleared, so the
            // cell still renders.
            model.errorLog.logKeyedError(numberException, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
            setToolTipText("");
        } catch (NullPointerException pointerException) {
            model.errorLog.logKeyedError(pointerException, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
            setToolTipText("");
        }
        // Extend dismiss delay to maximum delay period (which is quite long)
        ToolTipManager.sharedInstance().getDismissDelay();
        // ToolTipManager.sharedInstance is global, so this long dismiss delay applies to every
        // tool tip in the application, not just this table.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);

        return cellComponent;
    }
}
