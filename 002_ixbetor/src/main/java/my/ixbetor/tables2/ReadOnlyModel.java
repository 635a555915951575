package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model built from the given rows and headers whose cells can never be edited by the user.
 */
final class ReadOnlyModel extends DefaultTableModel
{

    ReadOnlyModel( AlarmDisplay alarmDisplay, Object data[][], Object columnNames[] )
    {
        super( data, columnNames );
    }

    @Override
    public final boolean isCellEditable( int row, int column )
    {
        return false;
    }

}
