/*
 * A table whose columns 0 through 4 are editable in every row, while any other column index,
 * negative included, is read-only.
 */
package my.ixbetor;

final class FiveColumnEditableTable extends ColoredTable {

    FiveColumnEditableTable(final InfoFrame frame) {
    }

    @Override
    public final boolean isCellEditable(final int rowIndex, final int colIndex) {
        if ((colIndex == 0) || (colIndex == 1) || (colIndex == 2)
                || (colIndex == 3) || (colIndex == 4)) {
            return true;
        }

        return false;
    }
}
