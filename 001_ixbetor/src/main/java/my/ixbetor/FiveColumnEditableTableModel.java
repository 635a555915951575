/*
 * ColoredTable variant in which columns 0 through 4 are editable in every row and any other column
 * is read-only.
 */
package my.ixbetor;

final class FiveColumnEditableTableModel extends ColoredTable {

    FiveColumnEditableTableModel(InfoFrame owner) {
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return (col == 0) || (col == 1) || (col == 2) || (col == 3) || (col == 4);
    }
}
