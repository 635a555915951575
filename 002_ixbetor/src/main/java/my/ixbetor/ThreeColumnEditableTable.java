/*
 * A table that lets cells in columns 0, 1 and 2 be edited in every row; every other column is
 * read-only.
 */
package my.ixbetor;

final class ThreeColumnEditableTable extends ColoredTable {

ThreeColumnEditableTable(final InfoFrame frame) {
}

@Override
public final boolean isCellEditable(final int rowIndex, final int colIndex) {
    if ((colIndex == 0) || (colIndex == 1) || (colIndex == 2)) {
        return true;
    }

    return false;
}
}
