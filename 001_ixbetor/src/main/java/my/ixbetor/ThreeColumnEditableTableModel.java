/*
 * ColoredTable variant in which only columns 0, 1 and 2 are editable, whatever the row.
 */
package my.ixbetor;

final class ThreeColumnEditableTableModel extends ColoredTable {

    ThreeColumnEditableTableModel(InfoFrame owner) {
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return (col == 0) || (col == 1) || (col == 2);
    }
}
