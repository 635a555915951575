package my.ixbetor.table;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * Provides a custom <code>JTable</code> for the <i>Detail Data</i> of the
 * register records.  Columns 1 to 5 take their cell editors from a
 * <code>CellEditorRegistry</code>, looked up by row and column.
 */
public final class RegisterTable extends JTable {
  
  Color[] rowColors;
  CellEditorRegistry editorMap;
  RegisterRenderer renderer;
  
  /**
   * Constructs the <code>RegisterTable</code> from the specified table model.
   * 
   * @param model The table model.
   */
  RegisterTable(final TableModel model) {
    super(model);
    // The column count is taken here, so the renderer's alignment array has one entry for each
    // column the model has now.
    renderer = new RegisterRenderer(this, getColumnCount());
    // Colors are sized to the row count at construction; rows added later get no color, and a row
    // with no color is drawn with a null background.
    rowColors = new Color[getRowCount()];
    setVisible(true);
  }
  
  public final void setRowColor(final int row, final Color color) {
    // A row past the array is ignored instead of throwing.
    if (row < rowColors.length) rowColors[row] = color;
  }
  
  /**
   * Returns the <code>TableCellEditor</code> for the given row and column.
   */
  public final TableCellEditor getCellEditor(final int row, final int column) {
    // Column 0 and any column with no registry entry fall back to the default editor chosen by
    // JTable.
    TableCellEditor result = null;
    switch (column) {
      case 0:
        break;
      case 1:
        if (editorMap != null) {
          result = editorMap.getEditor(row, column);
        }
        break;
      case 2:
        if (editorMap != null) {
          result = editorMap.getEditor(row, column);
        }
        break;
      case 3:
        if (editorMap != null) {
          result = editorMap.getEditor(row, column);
        }
        break;
      case 4:
      case 5:
        if (editorMap != null) {
          result = editorMap.getEditor(row, column);
        }
        break;
    }
    if (result != null) {
      return result;
    }
    return super.getCellEditor(row, column);
  }
}
