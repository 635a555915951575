/*
 * A table whose columns 0 and 1 are editable in every row, while any other column index is
 * reported as read-only.
 */
package my.ixbetor;

final class TwoColumnEditableTable extends ColoredTable {

    TwoColumnEditableTable(final InfoFrame frame) {
    }

    @Override
    public final boolean isCellEditable(final int rowIndex, final int colIndex) {
        if ((colIndex == 0) || (colIndex == 1)) {
            return true;
        }

        return false;
    }
}
