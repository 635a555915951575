/*
 * Holds the cells of a four-column Swing table of analog outputs, with the row count taken once
 * from the owning AlarmTablePanel. JTable reads headers, sizes and cells through the
 * AbstractTableModel overrides. User edits arrive in setValueAt, which stores the value and
 * notifies listeners for that one cell only. Console output through dumpData depends on the
 * owner's tracing flag.
 */
package my.ixbetor.display;

import javax.swing.table.AbstractTableModel;

final class AnalogOutputTableModel2 extends AbstractTableModel {
    /**
     * HTML headers let each title take two centred lines; the first column's header holds only a
     * line break, so it shows no text.
     */
    private String[] columnNames = new String[]{"<HTML><CENTER><BR></CENTER></HTML>", "<HTML><CENTER><BR>AO #</CENTER></HTML>", "<HTML><CENTER>Analog<BR>Outputs</CENTER></HTML>", "<HTML><CENTER><BR>Value</CENTER></HTML>"};
    private Object[][] cells;
    private AlarmTablePanel owner;

    AnalogOutputTableModel2(AlarmTablePanel owner) {
        // The row count comes from owner.isTypeSeven() and never changes afterwards. Every cell
        // starts null until setValueAt fills it.
        this.cells = new Object[owner.isTypeSeven()][4];
        this.owner = owner;
    }

    @Override
    public final int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public final int getRowCount() {
        return this.cells.length;
    }

    @Override
    public final String getColumnName(int col) {
        return this.columnNames[col];
    }

    @Override
    public final Object getValueAt(int row, int col) {
        return this.cells[row][col];
    }

    /**
     * Column 0 reports the runtime class of its row 0 value, so the table can pick a matching
     * renderer and editor; every other column reports Object.
     */
    @Override
    public final Class getColumnClass(int c) {
        if (c == 0) {
            return this.getValueAt(0, c).getClass();
        }
        return Object.class;
    }

    /**
     * Only column 1, the AO number, is read-only; every other column accepts edits, including
     * column 0.
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        if (col == 1) {
            return false;
        }
        return true;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
        // When the owner is tracing, each edit and the whole table afterwards are
        // printed.
        if (this.owner.isTracing()) {
            System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
        }
        this.cells[row][col] = value;
        this.fireTableCellUpdated(row, col);
        if (this.owner.isTracing()) {
            System.out.println("New value of data:");
            this.dumpData();
        }
    }

    /**
     * Prints each row's cells separated by two spaces, with a dashed line after the last row.
     */
    private void dumpData() {
        int numRows = this.getRowCount();
        int numCols = this.getColumnCount();
        int i = 0;
        while (i < numRows) {
            System.out.print("    row " + i + ":");
            int j = 0;
            while (j < numCols) {
                System.out.print("  " + this.cells[i][j]);
                ++j;
            }
            System.out.println();
            ++i;
        }
        System.out.println("--------------------------");
    }
}
