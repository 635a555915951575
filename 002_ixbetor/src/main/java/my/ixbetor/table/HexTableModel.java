package my.ixbetor.table;

import javax.swing.table.DefaultTableModel;

/**
 * Class representing table model for hex view
 */
final class HexTableModel extends DefaultTableModel {
    private RegisterMapInitializer device;

    /**
     * Constructor used to initialize model with values.
     *
     * @param inputdevice Device used to initialize model
     * @param columnheaders Headers of columns
     * @param rows Rows to register to model
     */
    HexTableModel(RegisterMapInitializer inputdevice, Object[] columnheaders, final int rows) {
        super(columnheaders, rows);
        device = inputdevice;
    }

    /**
     * Method overriding getRowCount to return number of rows.
     *
     * @return Returns rows count
     */
    @Override
    public final int getRowCount() {
        // Row count follows the frame's registers array, the same source the config table uses, so
        // both tables always list the same rows.
        // super()'s constructor already calls getRowCount(), before the device is set: it counts the
        // rows it was given
        return device == null ? super.getRowCount() : (device.frame.registers.length);
    }

    /**
     * Method overriding getColumnCount to return number of columns.
     *
     * @return Returns column count
     */
    @Override
    public final int getColumnCount() {
        return RegisterMapFrame.headerDescriptions.length;
    }

    /**
     * Method overriding getColumnClass to return class of column.
     *
     * @param column Column of table
     * @return Returns column class
     */
    @Override
    public final Class getColumnClass(int column) {
        return String.class;
    }

    /**
     * Method overriding getColumnName to return name of column.
     *
     * @param column Column of table
     * @return Returns column name
     */
    @Override
    public final String getColumnName(int column) {
        return RegisterMapFrame.headerDescriptions[column];
    }

    /**
     * Method overriding getValueAt to return value of column.
     *
     * @param row Row of value
     * @param column Column of value
     * @return Returns value
     */
    @Override
    public final Object getValueAt(int row, int column) {
        if (column == 0) {
            // Column 0 must hold an Integer, otherwise this cast throws; it is shown as four
            // upper-case hex digits, for example 255 becomes "0x00FF".
            int value = (Integer) device.frame.registerValues[row][column];
            return ("0x" + String.format("%1$04X", value));
        } else {
            return device.frame.registerValues[row][column];
        }
    }

    /**
     * Method overriding setValueAt to update value of column.
     *
     * @param value New value
     * @param row Row of value
     * @param column Column of value
     */
    @Override
    public final void setValueAt(Object value, int row, int column) {
        int temp;
        int column_receiver=column;
        int row_receiver=row;
        Object value_receiver = value;
        switch(column_receiver) {
            case (0):
                String stringValue = value.toString();
                stringValue.toCharArray();
                // The prefix is added when missing so Integer.decode reads bare digits as hex, for
                // example "ff" becomes "0xff", which is 255.
                if (!stringValue.startsWith("0x")) {
                    stringValue = "0x" + stringValue;
                }
                temp = Integer.decode(stringValue);
                // Only values from 0 to 65535 (0xFFFF) are stored; any other value returns without
                // changing the cell or firing an update.
                if ((temp >= 0) && (temp <= 65535)) {
                    device.frame.registerValues[row_receiver][column_receiver] = temp;
                    // Columns 0 and 1 keep the same integer, so the decimal column follows every
                    // hex edit.
                    device.frame.registerValues[row][1] = temp;
                    super.setValueAt(temp, row_receiver, 1);
                } else {
                    return;
                }
                break;
            case (1):
                //Decimal input is converted to hex and stored through the hex column
                String hexValue = Integer.toHexString(Integer.parseInt((String) value));
                // Routes the decimal value through the hex path, for example "255" becomes "0xff",
                // so the range check and the update of both columns happen in one place.
                setValueAt("0x" + hexValue, row_receiver, 0);
                return;
            default:
                // Any other column takes a decimal integer; other text throws
                // NumberFormatException and the cell is left unchanged.
                temp = Integer.parseInt(value.toString());
                device.frame.registerValues[row_receiver][column_receiver] = temp;
                break;
        }
        super.setValueAt(value_receiver, row_receiver, column_receiver);
        fireTableCellUpdated(row_receiver, column_receiver);
    }

    /**
     * Method overriding isCellEditable to confirm whether cell can be
     * edited.
     *
     * @param row Row of cell
     * @param column Column of cell
     * @return Returns true-cell editable, false-cell not editable
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        return true;
    }
}
