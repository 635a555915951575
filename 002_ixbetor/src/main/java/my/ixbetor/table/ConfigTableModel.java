package my.ixbetor.table;

import javax.swing.table.DefaultTableModel;

/**
 * Class representing data model for config table
 */
final class ConfigTableModel extends DefaultTableModel {
    private RegisterMapInitializer device;

    /**
     * Constructor initializing config table model with table values.
     *
     * @param inputdevice Device initializing config table model
     * @param columnheaders Names of table headers
     * @param rows Rows registered to table model
     */
    ConfigTableModel(RegisterMapInitializer inputdevice, Object[] columnheaders, final int rows) {
        super(columnheaders, rows);
        device = inputdevice;
    }

    /**
     * Overrides getRowCount to return length of rows.
     *
     * @return Returns row count
     */
    @Override
    public final int getRowCount() {
        // Row count follows the frame's registers array rather than the rows given to the
        // constructor, so it changes whenever that array is replaced.
        // super()'s constructor already calls getRowCount(), before the device is set: it counts the
        // rows it was given
        return device == null ? super.getRowCount() : (device.frame.registers.length);
    }

    /**
     * Overrides getColumnCount method to return column count.
     *
     * @return Returns column count
     */
    @Override
    public final int getColumnCount() {
        return RegisterMapFrame.headerNames.length;
    }

    /**
     * Overrides getColumnClass method to return column class.
     *
     * @param column Column of table
     * @return Returns class of column
     */
    @Override
    public final Class getColumnClass(int column) {
        // Uses row 0 as the sample for the column type, so a table with no rows or a null in row 0
        // makes this call fail.
        return getValueAt(0, column).getClass();
    }

    /**
     * Overrides getColumnName method to return column name.
     *
     * @param column Column of table
     * @return Returns name of column
     */
    @Override
    public final String getColumnName(int column) {
        return RegisterMapFrame.headerNames[column];
    }

    /**
     * Overrides getValueAt method to return column's value.
     *
     * @param row Row of value
     * @param column Column of value
     * @return Returns value
     */
    @Override
    public final Object getValueAt(int row, int column) {
        return device.frame.registerRows[row][column];
    }

    /**
     * Overrides setValueAt method to update value.
     *
     * @param value New value
     * @param row Row of value
     * @param column Column of value
     */
    @Override
    public final void setValueAt(Object value, int row, int column) {
        switch(column) {
            case (1):
            case (2):
                // Columns 1 and 2 hold numbers, so the edited text is stored as an Integer; text
                // that is not an unsigned decimal throws NumberFormatException before anything is
                // stored.
                device.frame.registerRows[row][column] = Integer.parseUnsignedInt((String) value);
                break;
            default:
                device.frame.registerRows[row][column] = value;
                break;
        }
        // The parent model is given the raw edited value, while the frame array holds the parsed
        // one; reads go through getValueAt, so the frame array is what gets shown.
        super.setValueAt(value, row, column);
        fireTableCellUpdated(row, column);
    }

    /**
     * Overrides isCellEditable so that every column except the first can be
     * edited.
     *
     * @param row Row of value
     * @param column Column of value
     * @return True-cell is editable, false-cell is not editable
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        // Column 0 holds the name and is read-only; every other column can be edited.
        return column != 0;
    }
}
