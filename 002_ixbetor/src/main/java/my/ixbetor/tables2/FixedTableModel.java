package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model over the given rows and headers with every cell read-only.
 */
final class FixedTableModel extends DefaultTableModel
{

    FixedTableModel( AlarmDisplay alarmDisplay, Object data[][], Object columnNames[] )
    {
        super( data, columnNames );
    }

    @Override
    public final boolean isCellEditable( int row, int column )
    {
        return false;
    }

}
