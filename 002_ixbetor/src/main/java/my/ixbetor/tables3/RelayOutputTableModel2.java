/*
 * Holds the cell values of a four-column relay output table in a grid with one row per entry of
 * the controller's analogTables, fixed when the model is built. Cells start as null and change
 * only through setValueAt, which notifies the table of the one changed cell. With the controller's
 * debug flag on, each change and then the whole grid are printed to standard output.
 */
package my.ixbetor.tables3;

import javax.swing.table.AbstractTableModel;

final class RelayOutputTableModel2 extends AbstractTableModel {

    private String[] columnNames;
    private Object[][] data;
    private ConfigTransmitPanel controller;

    RelayOutputTableModel2(ConfigTransmitPanel ctp_) {
        super();
        // The HTML headers let a label span two lines, and the leading <BR> pushes one-line labels
        // down so they line up with "Relay Outputs".
        this.columnNames = new String[]{"<HTML><CENTER><BR></CENTER></HTML>",
                    "<HTML><CENTER><BR>RO #</CENTER></HTML>",
                    "<HTML><CENTER>Relay<BR>Outputs</CENTER></HTML>",
                    "<HTML><CENTER><BR>Value</CENTER></HTML>"};
        this.controller = ctp_;
        data = new Object[controller.analogTables.length][4];
    }

    @Override
    public final int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public final int getRowCount() {
        return data.length;
    }

    @Override
    public final String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public final Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /*
     * JTable uses this method to determine the default renderer/
     * editor for each cell.
     */
    @Override
    public final Class getColumnClass(int c) {
        if (c == 0) {
            // Column 0's class comes from row 0's value, so the grid needs at least one row and
            // row 0's first cell must be set before a table asks.
            return getValueAt(0, c).getClass();
        } else {
            return Object.class;
        }
    }

    /*
     * Don't need to implement this method unless your table's
     * editable.
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        //Note that the data/cell address is constant,
        //no matter where the cell appears onscreen.
        if (col == 1) {
            return false; //IDs cannot be changed
        } else {
            return true;
        }
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
        if (controller.debug) {
            // With debug on, value must not be null, because its class is printed.
            System.out.println("Setting value at " + row + "," + col
                    + " to " + value + " (an instance of " + value.getClass() + ")");
        }

        data[row][col] = value;
        fireTableCellUpdated(row, col);

        if (controller.debug) {
            System.out.println("New value of data:");
            printData();
        }

    }

    private void printData() {
        final int numRows = this.getRowCount();
        final int numCols = this.getColumnCount();

        for (int i = 0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j = 0; j < numCols; j++) {
                System.out.print("  " + data[i][j]);
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }
}
