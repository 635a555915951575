package my.ixbetor.table;

import java.util.HashMap;

import javax.swing.table.TableCellEditor;

/**
 * <code>CellEditorRegistry</code> keeps a table of editors for each coveted
 * table cell.
 */
public final class CellEditorRegistry {
    //Table of editors for cells in table
    private HashMap editors = new HashMap();

    /**
     * Puts current editor into editor array
     *
     * @param row Row of current editor
     * @param col Column of current editor
     * @param editor Current editor for row and column selection
     */
    public final void putEditor(int row, int col, TableCellEditor editor) {
        editors.put(editorKey(row, col), editor);
    }

    /**
     * Gets cell editor from editor list
     *
     * @param row Row of cell editor to return
     * @param col Column of cell editor to return
     * @return Returns specified cell editor
     */
    public final TableCellEditor getEditor(int row, int col) {
        // Returns null when no editor was put for that cell.
        return (TableCellEditor) editors.get(editorKey(row, col));
    }

    /**
     * Builds the map key for a cell based on row and column
     *
     * @param row Row of cell
     * @param col Column of cell
     * @return Key of the cell
     */
    private static Integer editorKey(int row, int col) {
        // Key is col * 256 + row, for example row 3 in column 2 gives 515; rows must stay under
        // 256 or two cells share one key.
        return col * 256 + row;
    }

}
