/*
 * Table model wrapping the given data and column names; every cell reports non-editable, so JTable
 * opens no cell editor.
 */
package my.ixbetor.tables2;

import my.ixbetor.history.ReportPrinter;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyModel extends DefaultTableModel
{

    public ReadOnlyModel( ReportPrinter alarmDisplay, Object data[][], Object columnNames[] )
    {
        super( data, columnNames );
    }

    @Override
    public final boolean isCellEditable( int row, int column )
    {
        return false;
    }

}
