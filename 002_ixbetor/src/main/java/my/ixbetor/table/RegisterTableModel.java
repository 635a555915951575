package my.ixbetor.table;

import javax.swing.table.DefaultTableModel;

/**
 * Provides the model of the detail table, backed by the detail data of the
 * register frame.
 * 
 */
final class RegisterTableModel extends DefaultTableModel {
  private FrameInitializer initializer;

  RegisterTableModel(final FrameInitializer initializer, final Object[] args,
        final int length) {
    // super()'s constructor already calls getRowCount(), before the initializer is set: it counts
    // the rows it was given
    super(args, length);
    this.initializer = initializer;
  }

  public final int getRowCount() {
    return initializer == null ? super.getRowCount() : initializer.frame.records.length;
  }

  public final int getColumnCount() {
    return RegisterFrame.detailColumnNames.length;
  }

  public final Class getColumnClass(final int column) {
    return String.class;
  }

  public final String getColumnName(final int column) {
    return RegisterFrame.detailColumnNames[column];
  }

  // The bitmask column is shown in hexadecimal
  public final Object getValueAt(final int row, final int column) {
    if (column == 0) {
      // Shown as four uppercase hex digits: 255 becomes "0x00FF".
      return "0x" + String.format("%1$04X",
            (int) initializer.frame.detailData[row][column]);
    }
    return initializer.frame.detailData[row][column];
  }

  public final void setValueAt(Object value, final int row,
        int column) {
    if (column == 1) {
      // A decimal bitmask is applied through the hexadecimal column
      value = "0x" + Integer.toHexString(Integer.parseInt((String) value));
      column = 0;
    }
    String valueString = value.toString();
    if (column == 0) {
      char[] chars = valueString.toCharArray();
      if (!valueString.startsWith("0x")) {
        valueString = "0x" + valueString;
      }
      // Input that is not a number throws NumberFormatException; a value outside 0..0xFFFF is
      // dropped without change.
      int decodedValue = Integer.decode(valueString);
      
      if (decodedValue < 0 || decodedValue > 0xFFFF) return;
      initializer.frame.detailData[row][column] = decodedValue;
      // Make sure both bitmasks are in sync.
      initializer.frame.detailData[row][1] = decodedValue;
      super.setValueAt(decodedValue, row, 1);
    } else {
      initializer.frame.detailData[row][column] =
            Integer.parseInt(valueString);
    }
    super.setValueAt(value, row, column);
    fireTableCellUpdated(row, column);
  }

  public final boolean isCellEditable(final int row, final int column) {
    return true;

  }
}
