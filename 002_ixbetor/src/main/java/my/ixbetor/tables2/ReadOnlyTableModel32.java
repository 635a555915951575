package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can never be edited; the window argument is accepted but not kept.
 */
final class
ReadOnlyTableModel32
    extends DefaultTableModel
{
    ReadOnlyTableModel32 ( AlarmDisplay window1,
                           final Object [][] data,
                           final Object [] columnNames )
    {
        super ( data, columnNames );
    }

    public final boolean
    isCellEditable ( int row, int col )
    {
        return ( false );
    }
}
