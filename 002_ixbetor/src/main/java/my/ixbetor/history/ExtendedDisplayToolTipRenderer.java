/*
 * Same logic as ExtendedDisplayCellRenderer. It sets bold text and greys rows below 16 or up to
 * startRow, counting in groups of 8 or 16 by layoutMode, and shows a tip only for five sensor
 * input types.
 */
package my.ixbetor.history;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.DisplayLabels;

final class ExtendedDisplayToolTipRenderer extends DefaultTableCellRenderer {
    private ReportPrinter model;

    ExtendedDisplayToolTipRenderer(ReportPrinter target) {
        super();
        model = target;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Set up components as ordinary cell renderer
        Component cellComponent = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        Color backGroundColor = Color.WHITE;
        // Casting to byte keeps only the low 8 bits of startRow.
        byte rowNumber = (byte) model.settings.startRow;
        if (model.settings.layoutMode == 0) {
            // In mode 0 with startRow 2, row 23 gives 23/8 = 2 and is grey, while row 24 gives 3
            // and is white.
            if (row < 16 || (row / 8) <= rowNumber) {
                backGroundColor = Color.LIGHT_GRAY;
            }
        } else {
            if (row < 16 || (row / 16) <= rowNumber) {
                backGroundColor = Color.LIGHT_GRAY;
            }
        }
        cellComponent.setBackground(backGroundColor);
        cellComponent.setFont(cellComponent.getFont().deriveFont(Font.BOLD));
        // Customize the tool tip so it will only give tool tips on the extended display types
        try {
            // The row number is used as an index into sensors, so rows must line up with that
            // array.
            if (model.sensors[row].inputType == 90 ||
                    model.sensors[row].inputType == 120 ||
                    model.sensors[row].inputType == 138 ||
                    model.sensors[row].inputType == 147 ||
                    model.sensors[row].inputType == 17) {
                // The label comes from blankLabels at sensorCode, followed by getCodeB's decimal
                // place count for this row.
                setToolTipText("Extended Display Type: " + DisplayLabels.blankLabels[model.sensors[row].sensorCode] + " :"
                        + model.getCodeB(row) + " decimal places");
            } else {
                // Clearing the text matters because the same renderer instance paints every cell.
                setToolTipText("");
            }
        } catch (NumberFormatException numberException) {
            // Errors are logged and the tip cleared instead of failing the paint.
            model.errorLog.logKeyedError(numberException, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
            setToolTipText("");
        } catch (NullPointerException pointerException) {
            model.errorLog.logKeyedError(pointerException, "MV14-Init.SIG-TTCellRend", "Error displaying tool tips", 1, true);
            setToolTipText("");
        }

        // Extend dismiss delay to maximum delay period (which is quite long)
        ToolTipManager.sharedInstance().getDismissDelay();
        // This sets the shared manager, so all tool tips stay up until the pointer leaves.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        return cellComponent;
    }
}
