/*
 * Stores a four-column sensor input table in an Object grid whose rows, one per entry of the
 * controller's analogInputs3, are fixed at construction. setValueAt is the only way a cell changes
 * from null. It tells listeners about just that cell and, while the controller's debug flag is
 * set, logs the change and the grid to standard output.
 */
package my.ixbetor.tables3;

import javax.swing.table.AbstractTableModel;

final class SensorInputTableModel extends AbstractTableModel {

    private String[] columnNames;
    private Object[][] data;
    private ConfigTransmitPanel controller;

    SensorInputTableModel(ConfigTransmitPanel ctp_) {
        super();
        // Unlike the other headers, "Value" is plain text, so it is shown on one line and not
        // through the HTML layout with a break.
        this.columnNames = new String[]{"<HTML><CENTER><BR></CENTER></HTML>",
                    "<HTML><CENTER><BR>SI #</CENTER></HTML>",
                    "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
                    "Value"};
        controller = ctp_;
        data = new Object[controller.analogInputs3.length][4];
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
            // The class reported for column 0 is read from row 0, which must exist and be non-null
            // when a table asks.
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

    /**
     * Prints each row on its own line with cells separated by two spaces, then a dashed rule.
     */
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
