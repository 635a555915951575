package my.ixbetor.history;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

final class SIFaultToolTipRenderer extends DefaultTableCellRenderer {
    private ReportPrinter model;

    SIFaultToolTipRenderer(final ReportPrinter target) {
        super();
        model = target;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Set up components as ordinary cell renderer
        Component cellComponent = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        cellComponent.setBackground(((ColoredTable) table).getRowColor(row));
        cellComponent.setFont(((ColoredTable) table).getFont());
        // This changes the font of this cell only, not the font of the whole table.
        cellComponent.setFont(cellComponent.getFont().deriveFont(Font.BOLD));
        // Customize the tool tip so it is only given on qualifying rows
        // that have a value in column 3
        try {
            // A tip is shown only if column 3 has a value, the row has manual status and the
            // firmware version is at least 1727.
            if (table.getValueAt(row, 3) != null && model.isManualStatus(row) && model.getUnitNumber() >= 1727) {
                setToolTipText(model.hexId(row));
            } else {
                setToolTipText("");
            }
        } catch (NumberFormatException numberException) {
            // The key is shared with the legacy renderer, so an error already reported by either
            // one is not logged again.
            if (!model.errorLog.hasReported("MV14-InitSIGrd-CellRend")) {
                model.errorLog.logError(numberException, "Error setting SI Fault tool tips", 1);
            }
        } catch (NullPointerException pointerException) {
            if (!model.errorLog.hasReported("MV14-InitSIGrd-CellRend")) {
                model.errorLog.logError(pointerException, "Error setting SI Fault tool tips", 1);
            }
        }
        // Extend dismiss delay to maximum delay period (which is quite long)
        ToolTipManager.sharedInstance().getDismissDelay();
        // The dismiss delay set here applies to every tool tip in the application.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        return cellComponent;
    }
}
