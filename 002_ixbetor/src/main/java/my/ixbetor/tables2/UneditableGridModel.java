package my.ixbetor.tables2;

import javax.swing.table.DefaultTableModel;

/**
 * Table model over the given rows and headers that refuses every edit.
 */
final class UneditableGridModel extends DefaultTableModel
{

    UneditableGridModel( AlarmDisplay display, Object data[][], Object columnNames[] )
    {
        super( data, columnNames );
    }

    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;
    }

}
