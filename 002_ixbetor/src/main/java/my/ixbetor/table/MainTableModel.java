package my.ixbetor.table;

import javax.swing.table.DefaultTableModel;

/**
 * Provides the model of the main table, backed by the main data of the
 * register frame.
 * 
 */
final class MainTableModel extends DefaultTableModel {
  private FrameInitializer initializer;
  
  MainTableModel(final FrameInitializer initializer, final Object[] args,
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
    return RegisterFrame.mainColumnNames.length;
  }

  public final Class getColumnClass(final int column) {
    // The class comes from row 0, so a table with no rows or a null in row 0 throws.
    return this.getValueAt(0, column).getClass();
  }

  public final String getColumnName(final int column) {
    return RegisterFrame.mainColumnNames[column];
  }

  public final Object getValueAt(final int row, final int column) {
    return initializer.frame.mainData[row][column];
  }

  public final void setValueAt(final Object value, final int row,
        final int column) {
    // Node address and register number are stored as integers
    if (column != 1 && column != 2) {
      initializer.frame.mainData[row][column] = value;
    } else {
      // A non-numeric or negative string throws NumberFormatException, and the stored value stays
      // unchanged.
      initializer.frame.mainData[row][column] = Integer.parseUnsignedInt((String) value);
    }
    // The superclass copy is also updated, but all reads go through frame.mainData.
    super.setValueAt(value, row, column);
    fireTableCellUpdated(row, column);
  }

  public final boolean isCellEditable(final int row, final int column) {
    return column != 0;
  }
}
