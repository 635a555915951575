package my.ixbetor.table;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * Provides a custom <code>JTable</code> for the main data of the register
 * records.  Columns 1 to 4 take their cell editors from a
 * <code>CellEditorRegistry</code>, looked up by row and column.
 */
public final class MainTable extends JTable {
  
  MainRenderer renderer;
  Color[] rowColors;
  private CellEditorRegistry editorMap;
  
  /**
   * Constructs the <code>MainTable</code> from the specified table model.
   * 
   * @param model The table model.
   */
  public MainTable(final TableModel model) {
    super(model);
    renderer = new MainRenderer(this);
    // Sized once to the rows present now, in step with the detail table, so RowClickListener can
    // index both arrays with the same row.
    rowColors = new Color[getRowCount()];
    setVisible(true);
  }
  
  public final void setRowColor(final int row, final Color color) {
    // A row past the array is ignored instead of throwing.
    if (row < rowColors.length) rowColors[row] = color;
  }
  
  public final void setEditorMap(final CellEditorRegistry editorMap) {
    this.editorMap = editorMap;
  }
  
  /**
   * Returns the <code>TableCellEditor</code> for the given row and column.
   */
  public final TableCellEditor getCellEditor(final int row, final int column) {
    // Column 0 holds the row number and is never given a registry editor.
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
