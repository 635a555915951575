/*
 * Table model for three-column rows: the first column holds String values and is read-only, and
 * the other two hold Float values and can be edited.
 */
package my.ixbetor;

import javax.swing.table.DefaultTableModel;

final class EditableFloatTableModel extends DefaultTableModel
{
    /**
     * Both arrays are indexed by column number, so a column index of 3 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private Class[]   columnClasses = new Class[] {String.class, Float.class, Float.class};
    private boolean[] columnEditable = new boolean[] { false, true, true };

    EditableFloatTableModel(SetupsPanel owner, Object[][] rowData, Object[] columnNames)
    {
        super(rowData, columnNames);

    }

    @Override
    public final Class getColumnClass(final int columnIndex)
    {
        return columnClasses[columnIndex];
    }

    @Override
    public final boolean isCellEditable(final int rowIndex, final int columnIndex)
    {
        return columnEditable[columnIndex];
    }

}
