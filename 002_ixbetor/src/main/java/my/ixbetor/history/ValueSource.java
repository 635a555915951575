package my.ixbetor.history;

import javax.swing.JTable;

/**
 * Row lookup of the LWC state table: a loop row starts with the loop number and name in column 0,
 * while the rows under it (pump, fan and stage lines) start with spaces.
 */
final class ValueSource {
    ValueSource(final ReportPrinter model) {
    }

    /** True for the unit row and the loop rows of the table. */
    boolean isLoopRow(final JTable table, final int row) {
        final Object label = table.getValueAt(row, 0);
        return label instanceof String && !((String) label).isEmpty() && ((String) label).charAt(0) != ' ';
    }
}
