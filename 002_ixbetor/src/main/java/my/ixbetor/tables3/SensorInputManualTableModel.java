/*
 * Backs a five-column sensor input table that adds a manual status column. Its grid has one row
 * per entry of the controller's analogInputs3 and is sized once, in the constructor. Every cell is
 * null until setValueAt stores it and fires an update for that cell alone. The controller's debug
 * flag makes each store print the change and then the full grid.
 */
package my.ixbetor.tables3;

import javax.swing.table.AbstractTableModel;

final class SensorInputManualTableModel extends AbstractTableModel {

    private String[] columnNames;
    private Object[][] data;
    private ConfigTransmitPanel controller;

    SensorInputManualTableModel(ConfigTransmitPanel ctp_) {
        super();
        this.columnNames = new String[]{"<HTML><CENTER><BR></CENTER></HTML>",
                    "<HTML><CENTER><BR>SI #</CENTER></HTML>",
                    "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
                    "Value",
                    "<HTML><CENTER>Manual<BR>Status</CENTER></HTML>"};
        controller = ctp_;
        data = new Object[controller.analogInputs3.length][5];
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
        // The renderer class for column 0 is the class of whatever row 0 holds there, so a row
        // must exist and that cell must be filled before a table queries it.
        if (c == 0) {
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
            // Every column but the number column, including column 0, can be edited.
            return true;
        }
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
        if (controller.debug) {
            System.out.println("Setting value at " + row + "," + col
                    + " to " + value + " (an instance of " + value.getClass() + ")");
        }

        // Fires after storing so that listeners read the new value when they repaint the cell.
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
