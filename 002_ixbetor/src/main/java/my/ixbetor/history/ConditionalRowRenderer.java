/*
 * Colours each cell of the alarm table. Every call rebuilds a map from table rows to the
 * ReportPrinter's alarmDefs entries, then uses the mapped entry's partC to choose a group of three
 * columns to paint yellow. All other cells get the row colour from the ColoredTable, so the table
 * passed in must be a ColoredTable.
 */
package my.ixbetor.history;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import my.ixbetor.ColoredTable;

/**
 * Renderer that conditionally formats each cell
 */

final class ConditionalRowRenderer extends DefaultTableCellRenderer {
    private ReportPrinter model;

    ConditionalRowRenderer(final ReportPrinter callingClass) {
        super();
        model = callingClass;
    }

    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Entry i holds the alarmDefs index shown in table row i. Only the first counterLI entries
        // are filled; the rest stay 0.
        int[] lockoutIndex = new int[model.alarmDefs.length];
        int counterLI = 0;
        for (int counterAD = 0; counterAD < model.alarmDefs.length; counterAD++) {
            // An entry is kept when partN is not 255 and either authLevel reaches partJ or partJ
            // is 3. For example, partN values 255, 1, 1 give lockoutIndex 1, 2, so row 0 shows
            // entry 1.
            if ((model.alarmDefs[counterAD].partN != 255)
                    && ((model.authLevel >= model.alarmDefs[counterAD].partJ) || (model.alarmDefs[counterAD].partJ == 3))) {
                lockoutIndex[counterLI] = counterAD;
                counterLI++;
            }
        }
        Component cellComponent = super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
        // Highlight the columns that belong to the alarm's kind
        if (((model.alarmDefs[lockoutIndex[row]].partC == 2) || (model.alarmDefs[lockoutIndex[row]].partC == 3))
                && (column == 2 || column == 3 || column == 4)) {
            // partC 2 or 3 marks columns 2 to 4. The later branches pair partC 5, 6, 10 and 11
            // with columns 5-7, 8-10, 12-14 and 15-17.
            cellComponent.setBackground(Color.yellow);
        } else if ((model.alarmDefs[lockoutIndex[row]].partC == 5) && (column == 5 || column == 6 || column == 7)) {
            cellComponent.setBackground(Color.yellow);
        } else if ((model.alarmDefs[lockoutIndex[row]].partC == 6) && (column == 8 || column == 9 || column == 10)) {
            cellComponent.setBackground(Color.yellow);
        } else if ((model.alarmDefs[lockoutIndex[row]].partC == 10) && (column == 12 || column == 13 || column == 14)) {
            cellComponent.setBackground(Color.yellow);
        } else if ((model.alarmDefs[lockoutIndex[row]].partC == 11) && (column == 15 || column == 16 || column == 17)) {
            cellComponent.setBackground(Color.yellow);
        } else {
            cellComponent.setBackground(((ColoredTable) table).getRowColor(row));
        }
        return cellComponent;
    }
}
