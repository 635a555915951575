/*
 * Holds a four-column grid for a MainFrame sensor-input table. Its row count is fixed at
 * construction to the length of the owner's sensorInputs array. Cells start as null and are filled
 * through setValueAt, which notifies table listeners of each change. When the owner's debug flag
 * is on, it also prints the change and the whole grid to standard output.
 */
package my.ixbetor.micromag_v12;

import javax.swing.table.AbstractTableModel;

final class SensorInputTableModel extends AbstractTableModel {

    /**
     * The headers are HTML, so the header labels centre them and can break them over two lines.
     */
    private String[] columnNames = 
        { "<HTML><CENTER><BR></CENTER></HTML>",
          "<HTML><CENTER><BR>SI #</CENTER></HTML>",
          "<HTML><CENTER>Sensor<BR>Inputs</CENTER></HTML>",
          "Value" };
    private Object[][] data;
    private MainFrame owner;

    SensorInputTableModel(MainFrame owner) {
        super();
        this.owner = owner;
        data = new Object[this.owner.sensorInputs.length][4];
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

    @Override
    public final Class getColumnClass(int c) {
        // Column 0 reports the class of its row 0 value, so that cell must hold a value before the
        // table asks.
        if (c == 0) {
            return getValueAt(0, c).getClass();
        }

        return Object.class;
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return (col != 1);
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {

        // While debug is on, value must not be null, because its class is printed.
        if (MainFrame.isDebugEnabled(this.owner)) {
            System.out.println("Setting value at " + row + ","
                + col + " to " + value
                + " (an instance of "
                + value.getClass() + ")");
        }

        data[row][col] = value;
        fireTableCellUpdated(row, col);

        if (MainFrame.isDebugEnabled(this.owner)) {
            
            System.out.println("New value of data:");
            dumpData();

        }
    }

    private void dumpData() {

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
